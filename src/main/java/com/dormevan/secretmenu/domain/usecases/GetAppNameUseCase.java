/*
 * Empty interface; invoke is declared only on GetAppNameUseCaseImpl.
 */
package com.dormevan.secretmenu.domain.usecases;

public interface GetAppNameUseCase {
}
