/*
 * When the dropdown fires an action, tells the widget's parent that an item was chosen, but only
 * if that parent is a ContextMenu.
 */
package core;

class DropdownOpener implements ActionListener{
    final DropdownWidget widget;

    DropdownOpener(DropdownWidget widget){
        this.widget = widget;
    }


    @Override
    public void actionPerformed(){
        Panel parent;
        if((parent = widget.getParent()) instanceof ContextMenu){
            ((ContextMenu) parent).onItemChosen();
        }
    }
}
