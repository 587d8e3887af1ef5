/*
 * Empty model class with no fields or behaviour yet.
 */
package com.solderia.mysmile.model;

public class HeaderDataModel {

}
