/*
 * Node with an int state of 0 or 1 and a set of children: reset sets 0 on the whole subtree, while
 * activate sets only this node to 1 and calls onActivate on each direct child, which does nothing
 * unless a subclass overrides it.
 */
package unnamed;

import java.util.HashSet;

public class StateNode {

    public HashSet<StateNode> children;
    public int state;

    public StateNode() {
        children = new HashSet(2);
        state = 0;
    }

    public void addChild(StateNode node) {
        children.add(node);
    }

    public void reset() {
        state = 0;
        for (StateNode node: children) {
            node.reset();
        }
    }

    public boolean isActive() {
        return state == 1;
    }

    public void clear() {
        state = 0;
        children.clear();
    }

    public void activate() {
        state = 1;
        for (StateNode node: children) {
            node.onActivate();
        }
    }

    public void onActivate() {
    }
}
