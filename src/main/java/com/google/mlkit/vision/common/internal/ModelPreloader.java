/*
 * Acts both as a component factory, building a ComponentRegistry from every unqualified
 * MlKitComponent the container supplies, and as a task failure listener that logs model preloading
 * errors through the MobileVisionBase logger.
 */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.components.ComponentContainer;

import java.util.Set;

/** Creates the component registry and logs failures of model resource preloading. */
public final class ModelPreloader implements ComponentFactory, OnFailureListener {
    /**
     * Both constants are instances of this stateless class, so either one can fill either role.
     */
    public static final ModelPreloader COMPONENT_FACTORY = new ModelPreloader();

    public static final ModelPreloader FAILURE_LISTENER = new ModelPreloader();

    @Override
    public Object create(ComponentContainer componentContainer) {
        Set<MlKitComponent> components = componentContainer.setOf(Qualified.unqualified(MlKitComponent.class));
        return new ComponentRegistry(components);
    }

    @Override
    public void onFailure(Exception e) {
        MobileVisionBase.LOGGER.e("MobileVisionBase", "Error preloading model resource", e);
    }
}
