/*
 * Routes LiveData updates for a CameraFragment by kind: 0 starts the premium flow for a
 * PremiumSource, 1 passes a premium flag to the QR code badge, and any other kind refreshes the
 * camera grid. Null values are ignored in every case.
 */
package com.brivirel.scanner.camera;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.analytics.event.PremiumSource;

public final class CameraLiveDataObserver implements Observer {

	public final int kind;
	public final CameraFragment fragment;

	public CameraLiveDataObserver(CameraFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		int kind = this.kind;
		CameraFragment fragment = this.fragment;
		switch (kind) {
            case 0:
				if (value != null) {
					fragment.premiumStartHelper.startPremium((PremiumSource) value);
				}
				break;
            case 1:
				if (value != null) {
					// Unboxing cast; a non-Boolean value throws ClassCastException.
					boolean premium = (boolean) value;
					com.google.android.material.badge.a_2 qrCodeBadge = fragment.qrCodeBadge;
					if (qrCodeBadge != null) {
						qrCodeBadge.else_(premium);
					}
				}
				break;
            default:
				if (value != null) {
					((Boolean)value).booleanValue();
					fragment.updateCameraGrid(true);
				}
				break;
		}
	}



}
