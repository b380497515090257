package base

/** The app's base screen is app.image.BindingActivity. */
typealias BaseActivity<B> = app.image.BindingActivity<B>
