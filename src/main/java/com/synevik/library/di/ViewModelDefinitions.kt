/*
 * Supplies one factory per screen view model in the form Koin's viewModelOf expects: given a Scope
 * and the call's parameters, it returns a new instance. Constructor arguments are resolved by type
 * from the scope, in declaration order, and the parameters holder is never read. An argument type
 * with no definition in the loaded modules makes scope.get() throw when that view model is first
 * requested.
 */
package com.synevik.library.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HCPreChatViewModel
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import com.synevik.library.ui.screens.url.HcParseUrlViewModel
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationViewModel

// The definitions Koin's viewModelOf(::X) inlines: each builds its view model from the container.

class HcChatsListViewModelDefinition : (Scope, ParametersHolder) -> HcChatsListViewModel {
    /**
     * Both arguments are resolved by their constructor types, so reordering the view model's
     * parameters needs no change here as long as each type is defined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = HcChatsListViewModel(scope.get(), scope.get())
}

class HCPreChatViewModelDefinition : (Scope, ParametersHolder) -> HCPreChatViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HCPreChatViewModel(scope.get())
}

class HcKbArticleViewModelDefinition : (Scope, ParametersHolder) -> HcKbArticleViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbArticleViewModel(scope.get(), scope.get(), scope.get())
}

class HcKbCategoriesViewModelDefinition : (Scope, ParametersHolder) -> HcKbCategoriesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbCategoriesViewModel(scope.get(), scope.get())
}

class HcKbCategoryDetailsViewModelDefinition : (Scope, ParametersHolder) -> HcKbCategoryDetailsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbCategoryDetailsViewModel(scope.get(), scope.get())
}

class HcKbBaseViewModelDefinition : (Scope, ParametersHolder) -> HcKbBaseViewModel {
    /**
     * Five dependencies, each looked up by its type; two parameters of the same type would receive
     * the same definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbBaseViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

class MediaPickerBottomSheetViewModelDefinition : (Scope, ParametersHolder) -> MediaPickerBottomSheetViewModel {
    /**
     * androidContext() needs Koin started with an Android context; without one, this throws when
     * the picker's view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = MediaPickerBottomSheetViewModel(scope.get(), scope.androidContext())
}

class HcParseUrlViewModelDefinition : (Scope, ParametersHolder) -> HcParseUrlViewModel {
    /**
     * Takes nothing from the container, so it resolves even when none of its neighbours'
     * dependencies are defined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = HcParseUrlViewModel()
}

class HcKbAuthenticationViewModelDefinition : (Scope, ParametersHolder) -> HcKbAuthenticationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbAuthenticationViewModel(scope.get())
}
