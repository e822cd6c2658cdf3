package com.zaltabex.module_user.vip

// Default content type for the goods list items: none.
public object CommonTemplateDefaultKey : Function1<Any?, Nothing?> {
    /**
     * Ignores its argument, so every item shares the same null type.
     */
    public override operator fun invoke(type: Any?): Nothing? =
        null
}
