/*
 * Widget that owns a list of child widgets and keeps them in step with itself. Offsets, draw
 * positions and solver-variable resets are applied to this widget first and then pushed down to
 * each child. layoutRecursively repeats the draw-position update down through nested
 * NodeContainers. addChild detaches a widget from its previous parent before setting this
 * container as its parent.
 */
package unnamed;

import java.util.ArrayList;
import android.support.constraint.solver.widgets.ConstraintWidgetContainer;

/**
 * A basic infrastructure for containing child ConstraintWidgets.
 */
public class NodeContainer extends ConstraintWidget {

	public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

	public NodeContainer() {
	}

	@Override
	public void reset() {
		// Empties the list but does not reset the children themselves.
		children.clear();
		super.reset();
	}

	@Override
	public void updateDrawPosition() {
		super.updateDrawPosition();
		if (children == null) {
			return;
		}
		final int count = children.size();
		for (int i = 0; i < count; i++) {
			ConstraintWidget widget = children.get(i);
			// Each child gets this container's draw X and Y as its offset before it updates its
			// own draw position.
			widget.setOffset(getDrawX(), getDrawY());
			// ConstraintWidgetContainer children only receive the offset. This loop does not update
			// their draw positions.
			if (!(widget instanceof ConstraintWidgetContainer)) {
				widget.updateDrawPosition();
			}
		}
	}

	/**
	 * Walks to the top of the parent chain. Returns the outermost ConstraintWidgetContainer among this
	 * widget and its ancestors, or null if there is none.
	 */
	public ConstraintWidgetContainer findRootOfType() {
		ConstraintWidgetContainer root = null;
		ConstraintWidget parent = getParent();
		ConstraintWidgetContainer iterator = null;
		if (this instanceof ConstraintWidgetContainer) {
			iterator = (ConstraintWidgetContainer) this;
		}
		while (parent != null) {
			ConstraintWidget nextParent = parent.getParent();
			if (parent instanceof ConstraintWidgetContainer) {
				// Overwritten at every container met while walking up, so the last one kept is the
				// outermost. For example, with this, A (container), B (plain) and C (container) up
				// the chain, the result is C.
				iterator = (ConstraintWidgetContainer) parent;
			}
			parent = nextParent;
		}
		root = iterator;
		return root;
	}

	public void layoutRecursively() {
		// Updates this container and its non-container children first; only NodeContainer children
		// then recurse.
		updateDrawPosition();
		if (children == null) {
			return;
		}
		final int count = children.size();
		for (int i = 0; i < count; i++) {
			ConstraintWidget widget = children.get(i);
			if (widget instanceof NodeContainer) {
				((NodeContainer) widget).layoutRecursively();
			}
		}
	}

	public void clearChildren() {
		children.clear();
	}

	@Override
	public void resetSolverVariables(CacheRegistry cacheRegistry) {
		super.resetSolverVariables(cacheRegistry);
		final int count = children.size();
		for (int i = 0; i < count; i++) {
			children.get(i).resetSolverVariables(cacheRegistry);
		}
	}

	public void addChild(ConstraintWidget widget) {
		// The widget is added before it is detached, so re-adding a child to its current container
		// still leaves one copy. Removal from the old parent drops the earlier entry, and the
		// parent is then set back to this container.
		children.add(widget);
		if (widget.getParent() != null) {
			((NodeContainer) widget.getParent()).removeChild(widget);
		}
		widget.setParent(this);
	}

	public void removeChild(ConstraintWidget widget) {
		children.remove(widget);
		// Clears the parent link even when the widget was not in the list.
		widget.setParent((ConstraintWidget) null);
	}

	@Override
	public void setOffset(int rootWidth, int rootHeight) {
		super.setOffset(rootWidth, rootHeight);
		final int count = children.size();
		for (int i = 0; i < count; i++) {
			ConstraintWidget widget = children.get(i);
			// Children are offset by this widget's root X and Y, read after the base call has
			// applied the new offset.
			widget.setOffset(getRootX(), getRootY());
		}
	}

}
