package com.synevik.library.repository.use_cases

// Use cases of the knowledge base.

class HcSearchKbUseCase

class HcGetKbCategoriesUseCase

class HcGetKbCategoryUseCase

class HcGetKbConfigUseCase

class HcGetKbLocaleUseCase

class HcGetKbPrimaryLocaleUseCase

class HcSetKbLocaleUseCase

class HcSignInKbUseCase

class HcGetKbArticleUseCase

class HcRateArticleUseCase

class HcUpdateArticleViewersUseCase
