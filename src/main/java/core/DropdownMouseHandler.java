/*
 * Opens the widget's popup when the pointer moves over the focusable widget, and closes it when
 * the pointer leaves or the widget is no longer focusable.
 */
package core;

class DropdownMouseHandler implements MouseListener{
    final DropdownWidget widget;

    DropdownMouseHandler(DropdownWidget widget){
        this.widget = widget;
    }


    @Override
    public void onMouseMoved(MouseEvent event){
        if(widget.isFocusable() && widget.contains(event.getX(), event.getY())){
            if(widget.popup == null){
                widget.openPopup();
            }
        }else if(widget.popup != null){
            widget.closePopup();
        }
    }
}
