package com.solderia.logic.managers.base;

/**
 * 此接口是所有业务管理类接口的基类。所有的业务管理类暴露给外界的对象。
 * ---基础接口类型，不再增加代码。
 * ---暂时无用
 */
public interface IBaseBusinessLogicManagerInterface {
}
