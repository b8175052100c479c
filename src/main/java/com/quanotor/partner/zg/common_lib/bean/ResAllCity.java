/*
 * Holds two lists of code and name entries, all and hot, plus a version string; AllBean entries
 * also carry spell and spellAll strings. Only getters exist, so every value arrives through
 * deserialization or reflection.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResAllCity implements Serializable {
    private List<AllBean> all;
    private List<HotBean> hot;
    /**
     * version is a String here, whereas ResAreaTownByCity keeps its version as an int.
     */
    private String version;

    public List<AllBean> getAll() {
        return all;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    public String getVersion() {
        return version;
    }

    public static class AllBean implements Serializable {
        private String code;
        private String name;
        private String spell;
        private String spellAll;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSpell() {
            return spell;
        }

        public String getSpellAll() {
            return spellAll;
        }
    }

    public static class HotBean implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
