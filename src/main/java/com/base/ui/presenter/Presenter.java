/*
 * Runtime-retained annotation naming a UI class's presenter; @Inherited extends it to subclasses
 * of annotated classes.
 */
package com.base.ui.presenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @descraption : 使用该注解标记UI界面 其中value为该UI界面对应的Presenter
 * cls
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Presenter {
    Class<? extends IBaseMvpPresenter> value();
}
