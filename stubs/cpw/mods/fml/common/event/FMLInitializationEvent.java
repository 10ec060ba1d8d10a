// Stand-in for FML's FMLInitializationEvent (see README).
package cpw.mods.fml.common.event;

/**
 * Empty here; FML's event extends FMLStateEvent and reports the mod's state.
 */
public class FMLInitializationEvent
{
}
