package com.dormevan.spidersense.data.storageManager;

import com.dormevan.spidersense.domain.internal.DeviceInfoListener;
import com.dormevan.spidersense.domain.uploader.repository.EventRepository;

/**
 * Storage manager interface, combining the uploader's event repository with the device info
 * listener.
 */
public interface StorageManager extends EventRepository, DeviceInfoListener {}
