/*
 * Three-level catalogue of car data: a brand holds a list of series, each series holds a list of
 * yearly configs, and each config holds a list of models with their exterior strings. Every level
 * is a plain getter and setter holder with no logic, and each list is stored by reference as
 * given. Series, Config and Models are non-static inner classes, so in Java code a Config can only
 * be created from an existing Series, and a Series from an existing CarBrand.
 */
package com.jallara.crm.jlrcrm.model;

import java.util.List;

public class CarBrand {

    private String label;
    private String name;
    /**
     * Stays null until set; getSeries then returns null rather than an empty list, so code walking
     * the tree must check each list at every level.
     */
    private List<Series> series;

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public List<Series> getSeries() {
        return series;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries(List<Series> series) {
        this.series = series;
    }

    /**
     * Creating one needs an enclosing brand, as in brand.new Series(), and each instance keeps a
     * reference to that brand.
     */
    public class Series {

        private String cover_url;
        private String label;
        private String name;
        private List<Config> config;

        public String getCover_url() {
            return cover_url;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public List<Config> getConfig() {
            return config;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setConfig(List<Config> config) {
            this.config = config;
        }

        public class Config {

            /**
             * year here and modelYear in Models are separate fields, and nothing keeps them equal.
             */
            private String year;
            private List<Models> models;

            public String getYear() {
                return year;
            }

            public List<Models> getModels() {
                return models;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setModels(List<Models> models) {
                this.models = models;
            }

            public class Models {

                private String configName;
                private String label;
                private String name;
                private String modelYear;
                /**
                 * exterior holds plain strings; no structure or allowed values are imposed on its
                 * entries.
                 */
                private List<String> exterior;

                public String getConfigName() {
                    return configName;
                }

                public String getLabel() {
                    return label;
                }

                public String getName() {
                    return name;
                }

                public String getModelYear() {
                    return modelYear;
                }

                public List<String> getExterior() {
                    return exterior;
                }

                public void setConfigName(String configName) {
                    this.configName = configName;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setModelYear(String modelYear) {
                    this.modelYear = modelYear;
                }

                public void setExterior(List<String> exterior) {
                    this.exterior = exterior;
                }
            }
        }
    }
}
