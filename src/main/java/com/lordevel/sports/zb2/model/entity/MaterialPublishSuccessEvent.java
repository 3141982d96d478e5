package com.lordevel.sports.zb2.model.entity;

/**
 * A material was published (key "KEY_MATERIAL_PUBLISH_SUCCESS").
 */
public class MaterialPublishSuccessEvent {
}
