package app.prineria.mcity.cirebon.model;

/**
 * A featured place: the same fields as any listed place.
 */
public class FeatureModel extends NearbyAllModel {
}
