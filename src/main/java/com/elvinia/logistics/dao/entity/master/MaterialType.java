package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A material type that a booking can carry.
 */
@Getter
@Setter
@Table(name = "tbl_material_type")
public class MaterialType extends Model {

    @Column(name = "material_type")
    private String materialType;
}
