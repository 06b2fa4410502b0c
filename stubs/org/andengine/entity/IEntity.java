/* Stand-in for AndEngine's IEntity: the type level loaders hand back; Entity holds the behaviour. */
package org.andengine.entity;

public interface IEntity {
}
