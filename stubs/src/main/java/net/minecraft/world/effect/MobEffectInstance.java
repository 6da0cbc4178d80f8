package net.minecraft.world.effect;

/**
 * Stand-in for Minecraft's applied mob effect: an effect id, a duration and an amplifier.
 */
public record MobEffectInstance(String effect, int duration, int amplifier) {
}
