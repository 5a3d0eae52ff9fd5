/*
 * Stand-in for AndEngine's RectangleVertexBuffer; with no renderer it holds nothing.
 */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
