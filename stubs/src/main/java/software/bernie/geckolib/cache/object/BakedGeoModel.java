// Stand-in for GeckoLib: not the project's code.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {}
