/*
 * Forwards every mouse press to the target panel's dispatchHotkeys, with no filtering.
 */
package core;

class ForwardingListener implements MouseListener {
    final Panel target;

    ForwardingListener(Panel target) {
        this.target = target;
    }

    @Override
    public void onMousePressed(MouseEvent event) {
        target.dispatchHotkeys(event);
    }
}
