package immersion

/**
 * A fragment that sets up its own ImmersionBar; ImmersionProxy calls it when the fragment shows.
 */
interface ImmersionHost {

    fun initImmersionBar()

    fun immersionBarEnabled(): Boolean
}
