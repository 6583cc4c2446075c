package com.almefen.audio2Text.widget;

import com.almefen.audio2Text.wxapi.GetDeviceId;

/**
 * Same device id as GetDeviceId.getDeviceId(Context), reached under this name.
 */
public class DeviceId extends GetDeviceId {
}
