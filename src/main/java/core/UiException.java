/*
 * Unchecked exception that can carry a message or none.
 */
package core;

public class UiException extends RuntimeException{
    public UiException(){
        super();
    }
    public UiException(String message){
        super(message);
    }
}
