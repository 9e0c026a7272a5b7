package registry

/** Process-wide singleton that BaseApplication creates at start. */
class Registry private constructor() {
    companion object {
        val instance by lazy { Registry() }
    }
}
