/*
 * Command carrying a UserInfo2 payload, set once in the constructor and exposed as a final field.
 */
package com.dormevan.pico;

import com.dormevan.pico.domain.entities.additionalInfo.user.UserInfo2;

public final class PicoUserInfoEvent extends PicoCommand {
    public final UserInfo2 userInfo;

    public PicoUserInfoEvent(UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }
}
