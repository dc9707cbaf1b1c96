/*
 * Passes key presses to the target panel's dispatchHotkeys, dropping auto-repeated presses.
 */
package core;

class FilteredEventListener implements KeyListener {
    final Panel target;

    FilteredEventListener(Panel target) {
        this.target = target;
    }

    @Override
    public void onKeyPressed(KeyEvent event) {
        if (!event.isRepeat()) {
            target.dispatchHotkeys(event);
        }
    }
}
