// Stand-in for Fabric API's sprite provider handed to a particle factory.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_4002;

/** Stand-in for Fabric API's sprite provider handed to a particle factory. */
public interface FabricSpriteProvider extends class_4002 {
}
