/*
 * Empty interface with no members, used as the type for upload storage.
 */
package com.dormevan.spidersense.domain.uploader.repository;

public interface UploadStore {}
