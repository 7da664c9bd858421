/*
 * Declares an interface with no members, so any class may implement it.
 */
package com.dormevan.pico.domain.entities.additionalInfo.user;

public interface UserInfo2 {

}
