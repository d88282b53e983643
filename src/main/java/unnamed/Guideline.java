/*
 * Places a zero-thickness guide line inside a parent widget, fixed by a distance from the parent's
 * start edge, by a distance from its end edge, or by a fraction of its size. Orientation picks the
 * axis: 1 makes a vertical line whose single anchor is mLeft, and 0 a horizontal line on mTop;
 * every anchor slot points at that one anchor. applyPosition links the anchor to the parent's edge
 * nodes, and addToSolver states the same placement as solver rows. resolveLayout then reads the
 * solved position back into bounds. All three do nothing without a parent.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;

import java.util.ArrayList;

public class Guideline extends ConstraintWidget {

    /**
     * -1 marks each of the three placement modes as unset, and the setters keep at most one of
     * them set.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    /**
     * Starts as the inherited mTop because orientation starts at 0; setOrientation swaps it.
     */
    public ConstraintAnchor anchor = mTop;
    public int orientation = 0;
    public boolean percentRelative = false;
    public int layoutPass = 0;
    public Rectangle head = new Rectangle();
    public int anchorLimit = 8;

    /**
     * The anchor list and every slot of mAnchors are replaced by the one guide anchor, so any side
     * lookup through the array reaches it.
     */
    public Guideline() {
        this.anchors.clear();
        this.anchors.add(this.anchor);
        final int mAnchorsSize = this.mAnchors.length;
        for (int i = 0; i < mAnchorsSize; ++i) {
            this.mAnchors[i] = this.anchor;
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Only the anchor on the guide's own axis exists. LEFT or RIGHT returns it on an orientation 1
     * guide, and TOP or BOTTOM on an orientation 0 guide. Centers, baseline and NONE return null.
     * The other axis breaks out to the AssertionError, e.g. LEFT on an orientation 0 guide throws.
     */
    @Override
    public ConstraintAnchor findAnchor(final ConstraintAnchor.Type anchorType) {
        switch (anchorType) {
            case LEFT:
            case RIGHT: {
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            }
            case TOP:
            case BOTTOM: {
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            }
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE: {
                return null;
            }
            default: {
                break;
            }
        }
        throw new AssertionError(anchorType.name());
    }

    /**
     * Returns the live list, not a copy, so a caller changing it changes this guideline's anchors.
     */
    @Override
    public ArrayList<ConstraintAnchor> getAnchors() {
        return this.anchors;
    }

    /**
     * Any value above -1.0 is stored, including 0 and negatives such as -0.5, and the other two
     * modes are cleared; -1 or below leaves all three fields as they were.
     */
    public void setGuidePercent(float guidePercent) {
        if (guidePercent > -1.0f) {
            this.guidePercent = guidePercent;
            this.guideBegin = -1;
            this.guideEnd = -1;
        }
    }

    /**
     * 0 or more is stored and clears the other two modes; a negative value is ignored. setGuideEnd
     * below follows the same rule.
     */
    public void setGuideBegin(int guideBegin) {
        if (guideBegin > -1) {
            this.guidePercent = -1.0f;
            this.guideBegin = guideBegin;
            this.guideEnd = -1;
        }
    }

    public void setGuideEnd(int guideEnd) {
        if (guideEnd > -1) {
            this.guidePercent = -1.0f;
            this.guideBegin = -1;
            this.guideEnd = guideEnd;
        }
    }

    /**
     * An unchanged orientation returns early. Otherwise the anchor moves to mLeft for 1, or to
     * mTop for any other value, and the list and array are rebuilt as in the constructor.
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        this.anchors.clear();
        if (this.orientation == 1) {
            this.anchor = mLeft;
        }
        else {
            this.anchor = mTop;
        }
        this.anchors.add(this.anchor);
        final int mAnchorsSize = this.mAnchors.length;
        for (int i = 0; i < mAnchorsSize; ++i) {
            this.mAnchors[i] = this.anchor;
        }
    }

    @Override
    public void resolveLayout(final LinearSystem mSystem) {
        if (getParent() == null) {
            return;
        }
        // Reads the value the solver found for the guide anchor. The line then spans the parent's
        // full size on the other axis with zero thickness.
        final int position = mSystem.getObjectVariableValue(this.anchor);
        if (this.orientation == 1) {
            this.setX(position);
            this.setY(0);
            this.setHeight(this.getParent().getHeight());
            this.setWidth(0);
        }
        else {
            this.setX(0);
            this.setY(position);
            this.setWidth(this.getParent().getWidth());
            this.setHeight(0);
        }
    }

    @Override
    public void applyPosition(final int n) {
        final ConstraintWidget parent = this.getParent();
        if (parent == null) {
            return;
        }
        // Vertical guide: top and bottom follow the parent's top at offset 0, and left and right
        // follow the chosen edge. Begin is checked before end, and end before percent.
        if (this.getOrientation() == 1) {
            this.mTop.getResolutionNode().dependsOn(1, parent.mTop.getResolutionNode(), 0);
            this.mBottom.getResolutionNode().dependsOn(1, parent.mTop.getResolutionNode(), 0);
            if (this.guideBegin != -1) {
                this.mLeft.getResolutionNode().dependsOn(1, parent.mLeft.getResolutionNode(), this.guideBegin);
                this.mRight.getResolutionNode().dependsOn(1, parent.mLeft.getResolutionNode(), this.guideBegin);
            }
            else if (this.guideEnd != -1) {
                this.mLeft.getResolutionNode().dependsOn(1, parent.mRight.getResolutionNode(), -this.guideEnd);
                this.mRight.getResolutionNode().dependsOn(1, parent.mRight.getResolutionNode(), -this.guideEnd);
            }
            else if (this.guidePercent != -1.0f && parent.getHorizontalDimensionBehaviour() == DimensionBehaviour.FIXED) {
                // Percent applies only when the parent width is fixed, and the offset is
                // truncated, e.g. width 400 at 0.333 gives 133.2, so 133. With no mode set, left
                // and right get no dependency.
                final int offset = (int)(parent.mWidth * this.guidePercent);
                this.mLeft.getResolutionNode().dependsOn(1, parent.mLeft.getResolutionNode(), offset);
                this.mRight.getResolutionNode().dependsOn(1, parent.mLeft.getResolutionNode(), offset);
            }
        }
        else {
            // Horizontal guide: the same steps with the axes swapped, using the parent height for
            // the percent.
            this.mLeft.getResolutionNode().dependsOn(1, parent.mLeft.getResolutionNode(), 0);
            this.mRight.getResolutionNode().dependsOn(1, parent.mLeft.getResolutionNode(), 0);
            if (this.guideBegin != -1) {
                this.mTop.getResolutionNode().dependsOn(1, parent.mTop.getResolutionNode(), this.guideBegin);
                this.mBottom.getResolutionNode().dependsOn(1, parent.mTop.getResolutionNode(), this.guideBegin);
            }
            else if (this.guideEnd != -1) {
                this.mTop.getResolutionNode().dependsOn(1, parent.mBottom.getResolutionNode(), -this.guideEnd);
                this.mBottom.getResolutionNode().dependsOn(1, parent.mBottom.getResolutionNode(), -this.guideEnd);
            }
            else if (this.guidePercent != -1.0f && parent.getVerticalDimensionBehaviour() == DimensionBehaviour.FIXED) {
                final int offset = (int)(parent.mHeight * this.guidePercent);
                this.mTop.getResolutionNode().dependsOn(1, parent.mTop.getResolutionNode(), offset);
                this.mBottom.getResolutionNode().dependsOn(1, parent.mTop.getResolutionNode(), offset);
            }
        }
    }

    @Override
    public void addToSolver(final LinearSystem linearSystem) {
        // The parent must be a ConstraintWidgetContainer, or this cast throws.
        final ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer)this.getParent();
        if (constraintWidgetContainer == null) {
            return;
        }
        // Starts with the parent's left and right edges and its horizontal wrap flag; an
        // orientation 0 guide swaps in top, bottom and the vertical flag below.
        ConstraintAnchor constraintAnchor = constraintWidgetContainer.findAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor constraintAnchor2 = constraintWidgetContainer.findAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget constraintWidget;
        boolean parentWrapContent;
        if ((constraintWidget = this.mParent) != null && constraintWidget.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
            parentWrapContent = true;
        }
        else {
            parentWrapContent = false;
        }
        if (this.orientation == 0) {
            constraintAnchor = constraintWidgetContainer.findAnchor(ConstraintAnchor.Type.TOP);
            constraintAnchor2 = constraintWidgetContainer.findAnchor(ConstraintAnchor.Type.BOTTOM);
            constraintWidget = this.mParent;
            if (constraintWidget != null && constraintWidget.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT) {
                parentWrapContent = true;
            }
            else {
                parentWrapContent = false;
            }
        }
        // Begin mode: the guide equals the parent start plus guideBegin. When the parent wraps its
        // content, the parent end must also be at or beyond the guide.
        if (this.guideBegin != -1) {
            final SolverVariable guideVariable = linearSystem.createObjectVariable(this.anchor);
            linearSystem.addEquality(guideVariable, linearSystem.createObjectVariable(constraintAnchor), this.guideBegin, 6);
            if (parentWrapContent) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(constraintAnchor2), guideVariable, 0, 5);
            }
        }
        else if (this.guideEnd != -1) {
            // End mode: the guide equals the parent end minus guideEnd, e.g. end 500 with guideEnd
            // 40 gives 460. A wrapping parent also keeps the guide between its start and its end.
            final SolverVariable guideVariable = linearSystem.createObjectVariable(this.anchor);
            final SolverVariable endVariable = linearSystem.createObjectVariable(constraintAnchor2);
            linearSystem.addEquality(guideVariable, endVariable, -this.guideEnd, 6);
            if (parentWrapContent) {
                linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(constraintAnchor), 0, 5);
                linearSystem.addGreaterThan(endVariable, guideVariable, 0, 5);
            }
        }
        else if (this.guidePercent != -1.0f) {
            // Percent mode adds one row built from the guide, both parent edges, the fraction and
            // percentRelative. Unlike applyPosition, it does not require a fixed parent size.
            linearSystem.addConstraint(LinearSystem.createRowDimensionPercent(linearSystem, linearSystem.createObjectVariable(this.anchor), linearSystem.createObjectVariable(constraintAnchor), linearSystem.createObjectVariable(constraintAnchor2), this.guidePercent, this.percentRelative));
        }
    }

    @Override
    public boolean isGuideline() {
        return true;
    }
}
