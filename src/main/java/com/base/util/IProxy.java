/*
 * Dynamic-proxy handler that wraps each call to an interface method of the delegate with start and
 * end hooks. checkParams can veto the call.
 */
package com.base.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class IProxy<T> implements InvocationHandler{

    public T delegate;

    public static <T> IProxy of() {
        return new IProxy<T>();
    }


    public T bind( T delegate)
    {
        this.delegate = delegate;
        // getInterfaces lists only interfaces declared directly on the delegate's class, so T must
        // be one of them for the cast to succeed.
        return (T) Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object ret = null;
        // When checkParams returns false, null is returned without calling the delegate.
        if( checkParams() )
        {
            start( args );
            // If the delegate throws, the exception propagates wrapped in
            // InvocationTargetException and end is skipped.
            ret = method.invoke(delegate, args);
            end( args );
        }

        return ret;
    }

    public void  start(Object[] args)
    {
        System.out.println("开始"+ args);
    }

    public void end(Object[] args)
    {
        System.out.println("结束"+ args);
    }

    public boolean checkParams()
    {
        return true;
    }
}
