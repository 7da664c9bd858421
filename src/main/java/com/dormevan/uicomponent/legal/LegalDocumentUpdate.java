/*
 * Base type for the update kinds that LegalUpdateDescriptionText switches on.
 */
package com.dormevan.uicomponent.legal;

public abstract class LegalDocumentUpdate {}
