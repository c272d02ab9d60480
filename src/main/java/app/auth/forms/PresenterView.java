/*
 * Lets a view hold and replace its Startable presenter through a getter and setter.
 */
package app.auth.forms;

public interface PresenterView<T extends Startable> {
    public T getPresenter();
    public void setPresenter(T presenter);
}
