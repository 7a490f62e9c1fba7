// Stand-in for Forge's ExistingFileHelper: the stand-in has no game assets to check against, so it checks nothing, as Forge's helper does when disabled.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
