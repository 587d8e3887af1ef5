/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.telvira.edu.base;

public interface TopViewBase{

}
