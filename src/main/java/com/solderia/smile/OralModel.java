package com.solderia.smile;

import java.io.Serializable;

/**
 * 口算应用数据模型
 *
 */
public class OralModel implements Serializable {

}
