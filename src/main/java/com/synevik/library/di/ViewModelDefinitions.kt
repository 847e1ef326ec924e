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

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$1` : (Scope, ParametersHolder) -> HcChatsListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcChatsListViewModel(scope.get(), scope.get())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$2` : (Scope, ParametersHolder) -> HCPreChatViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HCPreChatViewModel(scope.get())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$3` : (Scope, ParametersHolder) -> HcKbArticleViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbArticleViewModel(scope.get(), scope.get(), scope.get())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$4` : (Scope, ParametersHolder) -> HcKbCategoriesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbCategoriesViewModel(scope.get(), scope.get())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$5` : (Scope, ParametersHolder) -> HcKbCategoryDetailsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbCategoryDetailsViewModel(scope.get(), scope.get())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$6` : (Scope, ParametersHolder) -> HcKbBaseViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbBaseViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$7` : (Scope, ParametersHolder) -> MediaPickerBottomSheetViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = MediaPickerBottomSheetViewModel(scope.get(), scope.androidContext())
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$8` : (Scope, ParametersHolder) -> HcParseUrlViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcParseUrlViewModel()
}

class `ModuleKt$viewModelModule$lambda$157$$inlined$viewModelOf$default$9` : (Scope, ParametersHolder) -> HcKbAuthenticationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HcKbAuthenticationViewModel(scope.get())
}
