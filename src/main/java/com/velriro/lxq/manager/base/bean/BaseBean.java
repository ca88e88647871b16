/*
 * Empty serializable base type that subclasses extend to become Java-serializable.
 */
package com.velriro.lxq.manager.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
