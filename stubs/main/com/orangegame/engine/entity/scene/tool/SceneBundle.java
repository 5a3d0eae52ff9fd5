/*
 * Stand-in for the 2D engine's SceneBundle: what a scene is created with; the project passes nothing.
 */
package com.orangegame.engine.entity.scene.tool;

public class SceneBundle {
}
