/*
 * Builds presenters by reflection. createFromAnnotation reads CreatePresenter from a class and
 * returns a factory for the presenter type it names, or null when that class carries no
 * annotation. createPresenter then makes a new instance of that type through its no-argument
 * constructor.
 */
package mvp.presenter;

import lib.app.core.mvp.base.BasePresenter;
import app.contract.Payload;

public class PresenterFactory<V extends Payload, P extends BasePresenter<V>> implements PresenterProvider<V, P> {

    public final Class<P> presenterClass;

    public PresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    public static <V extends Payload, P extends BasePresenter<V>> PresenterFactory<V, P> createFromAnnotation(Class<?> presenterEndpointClass) {
        CreatePresenter requiredPresenter = presenterEndpointClass.getAnnotation(CreatePresenter.class);
        Class<P> presenterClass = requiredPresenter != null ? (Class<P>) requiredPresenter.value() : null;
        return presenterClass != null ? new PresenterFactory<>(presenterClass) : null;
    }

    @Override
    public P createPresenter() {
        try {
            return presenterClass.newInstance();
        } catch (Exception e) {
            // Any instantiation failure, such as a presenter with no accessible no-argument
            // constructor, is rethrown as a RuntimeException with a fixed message.
            throw new RuntimeException("Presenter创建失败!，检查是否声明了@CreatePresenter(xx.class)注解");
        }
    }


}
