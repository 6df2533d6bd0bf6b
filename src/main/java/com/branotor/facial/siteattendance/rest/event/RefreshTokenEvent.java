/*
 * Immutable event carrying a RefreshTokenModel from the code that posts it to its subscribers.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.RefreshTokenModel;

public class RefreshTokenEvent {

    private final RefreshTokenModel refreshTokenModel;

    public RefreshTokenEvent(RefreshTokenModel refreshTokenModel) {
        this.refreshTokenModel = refreshTokenModel;
    }

    /**
     * The getter's name differs from the field's: it returns the whole RefreshTokenModel, not a
     * token string.
     */
    public RefreshTokenModel getRefreshToken() {
        return refreshTokenModel;
    }
}
