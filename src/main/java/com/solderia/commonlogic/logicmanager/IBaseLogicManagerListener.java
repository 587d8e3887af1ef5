/*
 * Declares an empty listener interface that defines no methods.
 */
package com.solderia.commonlogic.logicmanager;

public interface IBaseLogicManagerListener {
}
