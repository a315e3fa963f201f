/*
 * Chooses which encoder the factory builds; SimpleBlend is the only choice.
 */
package com.torvirex.video;

public enum VideoEncoderType {
	SimpleBlend,
}
