package com.dormevan.secretmenu.ui.mainscreen

import androidx.lifecycle.viewmodel.CreationExtras
import com.dormevan.secretmenu.domain.SecretMenuItem2
import com.dormevan.secretmenu.domain.SecretMenuItemsRepository
import com.dormevan.secretmenu.domain.usecases.AppInfoUseCase
import com.dormevan.secretmenu.domain.usecases.impl.AppInfoUseCaseImpl
import kotlinx.coroutines.flow.k_2

/**
 * Acts as a ViewModel factory: it holds the constructor values and hands them on unchanged, so
 * every ViewModel it creates shares the same flow, repository and use cases.
 */
class SecretMenuViewModelInitializer(

    /**
     * A flow of [SecretMenuItem2] instances.
     */
    private val defaultItemsFlow: k_2<List<SecretMenuItem2>>,

    /**
     * The repository used to look up Secret Menu items by ID.
     */
    private val repository: SecretMenuItemsRepository,

    /**
     * A [AppInfoUseCase]
     */
    private val appInfoUseCase: AppInfoUseCaseImpl,

    /**
     * A [AppInfoUseCase]
     */
    private val titleUseCase: AppInfoUseCase,

    /**
     * The ID of the Secret Menu item whose contents are to be shown. If null, the root menu is shown instead.
     */
    private val selectedItemId: String?,
) : (CreationExtras) -> SecretMenuViewModel {

    /**
     * The extras are ignored; each call builds a new ViewModel from the stored values.
     */
    override fun invoke(extras: CreationExtras): SecretMenuViewModel = SecretMenuViewModel(
        defaultItemsFlow,
        repository,
        appInfoUseCase,
        titleUseCase,
        selectedItemId
    )
}
