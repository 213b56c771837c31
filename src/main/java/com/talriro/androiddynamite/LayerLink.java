package com.talriro.androiddynamite;

/**
 * Pairs one layer object with a type tag. Callers check getType() and then call the one getter
 * that matches the tag.
 */
public class LayerLink {

	/**
	 * Each tag value from 0 to 8 is used by exactly one constructor below. The numbers do not
	 * follow declaration order.
	 */
	public static final int LAYER_TYPE_ANIMATIONS = 2;

	public static final int LAYER_TYPE_COLLAPSES = 3;

	/** Layer types **/
	public static final int LAYER_TYPE_FOGOFWAR = 6;

	public static final int LAYER_TYPE_FOREGROUND_TILES = 1;

	public static final int LAYER_TYPE_GROUND = 0;

	public static final int LAYER_TYPE_MAP_BACKGROUND = 4;

	public static final int LAYER_TYPE_MAP_OBJECTS = 5;

	public static final int LAYER_TYPE_TRAPPEDMINERS = 7;

	public static final int LAYER_TYPE_TUTORIAL = 8;

	/**
	 * Stored as Object, so only the getter that matches mType casts without a ClassCastException.
	 */
	private final Object mLayer;

	private final int mType;

	/**
	 * Make constructor private to prevent outside instantiations.
	 * 
	 * @param type
	 *            The type.
	 * @param layer
	 *            The layer.
	 */
	private LayerLink(int type, Object layer) {
		mType = type;
		mLayer = layer;
	}

	/**
	 * New layer animation.
	 * 
	 * @param layer
	 *            The animation layer.
	 */
	public LayerLink(LayerAnimations layer) {
		this(LAYER_TYPE_ANIMATIONS, layer);
	}

	/**
	 * New layer collapses.
	 * 
	 * @param layer
	 *            The collapses layer.
	 */
	public LayerLink(LayerCollapses layer) {
		this(LAYER_TYPE_COLLAPSES, layer);
	}

	/**
	 * New layer fog of war.
	 * 
	 * @param layer
	 *            The fog of war layer.
	 */
	public LayerLink(LayerFogofwar layer) {
		this(LAYER_TYPE_FOGOFWAR, layer);
	}

	/**
	 * New layer foreground tiles.
	 * 
	 * @param layer
	 *            The foreground tiles layer.
	 */
	public LayerLink(LayerForegroundTiles layer) {
		this(LAYER_TYPE_FOREGROUND_TILES, layer);
	}

	/**
	 * New layer ground.
	 * 
	 * @param layer
	 *            The ground layer.
	 */
	public LayerLink(LayerGround layer) {
		this(LAYER_TYPE_GROUND, layer);
	}

	/**
	 * New layer map background.
	 * 
	 * @param layer
	 *            The map background layer.
	 */
	public LayerLink(LayerMapBackground layer) {
		this(LAYER_TYPE_MAP_BACKGROUND, layer);
	}

	/**
	 * New layer map objects.
	 * 
	 * @param layer
	 *            The map object layer.
	 */
	public LayerLink(LayerMapObjects layer) {
		this(LAYER_TYPE_MAP_OBJECTS, layer);
	}

	/**
	 * New trapped miners layer.
	 * 
	 * @param layer
	 *            The trapped miners layer.
	 */
	public LayerLink(LayerTrappedminers layer) {
		this(LAYER_TYPE_TRAPPEDMINERS, layer);
	}

	/**
	 * New layer tutorials.
	 * 
	 * @param layer
	 *            The tutorials layer.
	 */
	public LayerLink(LayerTutorial layer) {
		this(LAYER_TYPE_TUTORIAL, layer);
	}

	/**
	 * Get current layer animations.
	 * 
	 * @return The animation layer.
	 */
	public LayerAnimations getLayerAnimations() {
		// Casting null succeeds, so a link built with a null layer returns null from this getter
		// and every other one.
		return (LayerAnimations) mLayer;
	}

	/**
	 * Get current layer collapses.
	 * 
	 * @return The collapses layer.
	 */
	public LayerCollapses getLayerCollapses() {
		return (LayerCollapses) mLayer;
	}

	/**
	 * Get current layer fog of war.
	 * 
	 * @return The fog of war layer.
	 */
	public LayerFogofwar getLayerFogofwar() {
		return (LayerFogofwar) mLayer;
	}

	/**
	 * Get current layer foreground tiles.
	 * 
	 * @return The foreground tiles layer.
	 */
	public LayerForegroundTiles getLayerForegroundTiles() {
		return (LayerForegroundTiles) mLayer;
	}

	/**
	 * Get current layer ground.
	 * 
	 * @return The layer ground.
	 */
	public LayerGround getLayerGround() {
		return (LayerGround) mLayer;
	}

	/**
	 * Get current layer map background.
	 * 
	 * @return The map background layer.
	 */
	public LayerMapBackground getLayerMapBackground() {
		return (LayerMapBackground) mLayer;
	}

	/**
	 * Get current layer map objects.
	 * 
	 * @return The map objects layer.
	 */
	public LayerMapObjects getLayerMapObjects() {
		return (LayerMapObjects) mLayer;
	}

	/**
	 * Get current trapped miners layer.
	 * 
	 * @return The trapped miners layer.
	 */
	public LayerTrappedminers getLayerTrappedminers() {
		return (LayerTrappedminers) mLayer;
	}

	/**
	 * Get current tutorial layer.
	 * 
	 * @return The tutorial layer.
	 */
	public LayerTutorial getLayerTutorial() {
		return (LayerTutorial) mLayer;
	}

	/**
	 * Returns the layer type.
	 * 
	 * @return The layer type.
	 */
	public int getType() {
		// Fixed at construction; it tells which getLayer method is valid for this link.
		return mType;
	}

}
