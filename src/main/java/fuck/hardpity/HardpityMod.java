/*
 * Declares the hardpity mod to the loader; the class holds no code.
 */
package fuck.hardpity;

import net.neoforged.fml.common.Mod;

@Mod("hardpity")
public class HardpityMod {
}
