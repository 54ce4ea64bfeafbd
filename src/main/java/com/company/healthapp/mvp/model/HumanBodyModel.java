/*
 * Builds an in-memory triangle mesh of a human figure and tracks which part is highlighted, along
 * with a scale and two rotation angles that callers read and set. The constructor runs
 * initializeModel, which calls one generator per body part. Each generator joins ellipsoid
 * primitives (and, for the neck, a tapered cylinder) into a flat XYZ float array, then pairs it
 * with a randomly tinted RGBA array of matching vertex count. Both arrays are wrapped in a
 * BodyPartData, which derives per-vertex normals. Parts are appended in BodyPart id order, and
 * selectBodyPart flags one entry and clears the rest; while an entry is flagged, its getColors
 * returns the highlight color. Other generator families (sphere, cylinder, box and several
 * ellipsoid-based sets) use the same flat-array layout and primitives.
 */
package com.company.healthapp.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the body-part list plus view values. Scale and the two rotation angles are only stored and
 * returned; no method here applies them to any vertex data.
 */
public class HumanBodyModel {
    /**
     * Identifies the seven selectable regions. Each constant carries a label and an integer id,
     * and the ids 0 to 6 follow declaration order. That is also the order in which initializeModel
     * appends parts, so a part's id equals its index in the list.
     */
    public enum BodyPart {
        HEAD("头部", 0),
        NECK("颈部", 1),
        SHOULDER("肩部", 2),
        BACK("背部", 3),
        ARM("手臂", 4),
        LEG("腿部", 5),
        FOOT("足部", 6);

        /**
         * Label supplied by the constant. It is separate from the inherited Enum.name(), which
         * returns the constant's identifier, such as HEAD.
         */
        private final String name;
        private final int id;

        BodyPart(String name, int id) {
            this.name = name;
            this.id = id;
        }

        /**
         * Returns the label, not the identifier; use name() when the constant's own name is
         * wanted, for example with valueOf.
         */
        public String getName() {
            return name;
        }

        /**
         * Matches ordinal() for every constant, since the ids were assigned 0 to 6 in declaration
         * order.
         */
        public int getId() {
            return id;
        }
    }

    /**
     * Bundles one part's geometry with its render state: vertex positions, per-vertex RGBA colors,
     * per-vertex normals, a selection flag and the color shown while selected. The constructors
     * store the passed arrays by reference, without copying them.
     */
    public static class BodyPartData {
        private BodyPart part;
        /**
         * Flat XYZ positions, three floats per vertex; calculateNormals reads them in runs of
         * three vertices as triangles.
         */
        private float[] vertices;
        /**
         * Per-vertex RGBA, four floats per vertex, so for parts made by initializeModel its length
         * is vertices.length / 3 * 4.
         */
        private float[] colors;
        /**
         * Same length as vertices when computed here; the four-argument constructor stores
         * whatever array it is given.
         */
        private float[] normals;
        /**
         * Starts false. selectBodyPart keeps at most one part true, but the public setSelected
         * does not enforce that.
         */
        private boolean selected;
        /**
         * One RGBA value, not a per-vertex array. getColors returns it unchanged while the part is
         * selected.
         */
        private float[] highlightColor;

        /**
         * Builds a part and derives its normals from the vertices. The vertices must be non-null,
         * because calculateNormals reads their length.
         */
        public BodyPartData(BodyPart part, float[] vertices, float[] colors) {
            this.part = part;
            this.vertices = vertices;
            this.colors = colors;
            this.normals = calculateNormals(vertices);
            this.selected = false;
            // Default highlight is full red, half green, no blue and fully opaque. Each instance
            // gets its own array.
            this.highlightColor = new float[]{1.0f, 0.5f, 0.0f, 1.0f};
        }

        /**
         * Takes precomputed normals and stores them as given, with no length check against the
         * vertices.
         */
        public BodyPartData(BodyPart part, float[] vertices, float[] colors, float[] normals) {
            this.part = part;
            this.vertices = vertices;
            this.colors = colors;
            this.normals = normals;
            this.selected = false;
            this.highlightColor = new float[]{1.0f, 0.5f, 0.0f, 1.0f};
        }

        public BodyPart getPart() {
            return part;
        }

        /**
         * Returns the stored array itself. Writing into it changes the part's geometry, and the
         * normals are not recomputed afterward.
         */
        public float[] getVertices() {
            return vertices;
        }

        /**
         * While selected, returns the four-float highlight color instead of the per-vertex array,
         * so the caller receives a length of 4 rather than one RGBA set per vertex. The per-vertex
         * colors stay intact and are returned again once the part is deselected.
         */
        public float[] getColors() {
            if (selected) {
                return highlightColor;
            }
            return colors;
        }

        public float[] getNormals() {
            return normals;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Only changes this part's flag. Unlike selectBodyPart, it leaves the other parts alone,
         * so calling it directly can leave several parts selected at once.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Replaces the array instead of writing into it, so an array returned earlier by getColors
         * keeps the old values. The components are stored without clamping.
         */
        public void setHighlightColor(float r, float g, float b, float a) {
            this.highlightColor = new float[]{r, g, b, a};
        }

        // Accumulates face normals per vertex, then normalizes each vertex normal.
        private float[] calculateNormals(float[] vertices) {
            // Integer division drops one or two trailing floats that do not form a whole vertex;
            // for example, 10 floats give 3 vertices.
            int vertexCount = vertices.length / 3;
            float[] normals = new float[vertices.length];
            
            for (int i = 0; i < normals.length; i++) {
                normals[i] = 0.0f;
            }
            
            // Steps through vertex indices three at a time, treating vertices i, i+1 and i+2 as
            // one triangle, so each vertex belongs to exactly one triangle. The idx values are
            // those vertex indices times three, giving float offsets.
            for (int i = 0; i < vertexCount; i += 3) {
                int idx1 = i * 3;
                int idx2 = (i + 1) * 3;
                int idx3 = (i + 2) * 3;
                
                // Stops before an incomplete last triangle. With 7 vertices (21 floats), i reaches
                // 6 and idx3 becomes 24, past the end, so vertex 6 keeps a zero normal.
                if (idx3 >= vertices.length) break;
                
                float[] v1 = {vertices[idx1], vertices[idx1 + 1], vertices[idx1 + 2]};
                float[] v2 = {vertices[idx2], vertices[idx2 + 1], vertices[idx2 + 2]};
                float[] v3 = {vertices[idx3], vertices[idx3 + 1], vertices[idx3 + 2]};
                
                // Edge vectors from the first corner. Their order fixes the normal's direction:
                // under the right-hand rule, corners that run counterclockwise when viewed from
                // outside give an outward normal.
                float[] u = {v2[0] - v1[0], v2[1] - v1[1], v2[2] - v1[2]};
                float[] v = {v3[0] - v1[0], v3[1] - v1[1], v3[2] - v1[2]};
                
                // Cross product u × v. For corners (0,0,0), (1,0,0) and (0,1,0), u is (1,0,0), v
                // is (0,1,0), and the normal comes out as (0,0,1).
                float[] normal = {
                    u[1] * v[2] - u[2] * v[1],
                    u[2] * v[0] - u[0] * v[2],
                    u[0] * v[1] - u[1] * v[0]
                };
                
                float length = (float) Math.sqrt(normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]);
                // A triangle with repeated or collinear corners has length 0. Skipping the
                // division avoids NaN and leaves a zero vector.
                if (length > 0) {
                    normal[0] /= length;
                    normal[1] /= length;
                    normal[2] /= length;
                }
                
                // Adds the face normal to each of the three corners. Because every vertex lies in
                // exactly one triangle here, each sum is just that single face normal.
                for (int j = 0; j < 3; j++) {
                    normals[idx1 + j] += normal[j];
                    normals[idx2 + j] += normal[j];
                    normals[idx3 + j] += normal[j];
                }
            }
            
            // Renormalizes every vertex. With one triangle per vertex, the unit normals pass
            // through unchanged, and the length check keeps zero vectors (from degenerate
            // triangles or leftover vertices) at zero.
            for (int i = 0; i < vertexCount; i++) {
                int idx = i * 3;
                float length = (float) Math.sqrt(normals[idx] * normals[idx] + normals[idx + 1] * normals[idx + 1] + normals[idx + 2] * normals[idx + 2]);
                if (length > 0) {
                    normals[idx] /= length;
                    normals[idx + 1] /= length;
                    normals[idx + 2] /= length;
                }
            }
            
            return normals;
        }
    }

    /**
     * Filled once by initializeModel in BodyPart id order; getBodyParts hands out this same list.
     */
    private List<BodyPartData> bodyParts;
    /**
     * Starts at 1.0 while both rotation angles start at 0. No unit or range is enforced on any of
     * the three.
     */
    private float scale;
    private float rotationX;
    private float rotationY;

    public HumanBodyModel() {
        bodyParts = new ArrayList<>();
        scale = 1.0f;
        rotationX = 0.0f;
        rotationY = 0.0f;
        // Runs after the list and view values are set, because initializeModel appends into
        // bodyParts. Every construction rebuilds all meshes and draws fresh random skin tints.
        initializeModel();
    }

    // Color arrays hold RGBA (4 floats) for each XYZ vertex (3 floats).
    private void initializeModel() {
        // Head is made of ellipsoids sized from 0.22, centered at height 1.8, with 48
        // subdivisions. The skull alone has 49 × 49 × 2 = 4802 vertices; the whole head has 18838
        // vertices, or 56514 floats.
        float[] headVertices = createUltraRealisticHead(0.0f, 1.8f, 0.0f, 0.22f, 48);
        // For the head, 56514 / 3 = 18838 vertices, times 4 gives 75352 color floats.
        float[] headColors = new float[headVertices.length / 3 * 4];
        // The last argument caps the random subsurface lift per vertex: 0.10 for the head, down to
        // 0.06 for the feet.
        fillUltraRealisticSkinColor(headColors, 0.96f, 0.82f, 0.70f, 1.0f, 0.10f);
        // Appending in this order keeps the list index equal to BodyPart.getId() for every part.
        bodyParts.add(new BodyPartData(BodyPart.HEAD, headVertices, headColors));

        // Neck column is 0.08 in radius at the top, 0.12 at the bottom and 0.38 tall around height
        // 1.5, so it spans 1.31 to 1.69. Its 36 segments give 216 column vertices, plus two
        // 722-vertex muscle ellipsoids.
        float[] neckVertices = createUltraRealisticNeck(0.0f, 1.5f, 0.0f, 0.08f, 0.12f, 0.38f, 36);
        float[] neckColors = new float[neckVertices.length / 3 * 4];
        fillUltraRealisticSkinColor(neckColors, 0.94f, 0.80f, 0.68f, 1.0f, 0.08f);
        bodyParts.add(new BodyPartData(BodyPart.NECK, neckVertices, neckColors));

        // Shoulder ellipsoids sized from width 0.48 sit at x ±0.264 and height 1.3, each 3362
        // vertices with 40 subdivisions.
        float[] shoulderVertices = createUltraRealisticShoulders(0.0f, 1.3f, 0.0f, 0.48f, 40);
        float[] shoulderColors = new float[shoulderVertices.length / 3 * 4];
        fillUltraRealisticSkinColor(shoulderColors, 0.92f, 0.78f, 0.66f, 1.0f, 0.12f);
        bodyParts.add(new BodyPartData(BodyPart.SHOULDER, shoulderVertices, shoulderColors));

        // Torso geometry with width 0.4, height 1.0 and depth 0.24 around height 0.8; this mesh is
        // stored under BACK.
        float[] torsoVertices = createUltraRealisticTorso(0.0f, 0.80f, 0.0f, 0.4f, 1.0f, 0.24f, 40);
        float[] backColors = new float[torsoVertices.length / 3 * 4];
        fillUltraRealisticSkinColor(backColors, 0.90f, 0.76f, 0.64f, 1.0f, 0.15f);
        bodyParts.add(new BodyPartData(BodyPart.BACK, torsoVertices, backColors));

        // Arm ellipsoids sit at x ±0.4. The 0.8 length only positions them, raising their center
        // to 1.1 + 0.12 = 1.22.
        float[] armVertices = createUltraRealisticArms(0.0f, 1.1f, 0.0f, 0.8f, 40);
        float[] armColors = new float[armVertices.length / 3 * 4];
        fillUltraRealisticSkinColor(armColors, 0.88f, 0.74f, 0.62f, 1.0f, 0.10f);
        bodyParts.add(new BodyPartData(BodyPart.ARM, armVertices, armColors));

        // Thigh ellipsoids sit at x ±0.16 and height -0.1 + 0.275 = 0.175.
        float[] legVertices = createUltraRealisticLegs(0.0f, -0.10f, 0.0f, 1.1f, 40);
        float[] legColors = new float[legVertices.length / 3 * 4];
        fillUltraRealisticSkinColor(legColors, 0.86f, 0.72f, 0.60f, 1.0f, 0.08f);
        bodyParts.add(new BodyPartData(BodyPart.LEG, legVertices, legColors));

        // Feet sit at height -1.2, moved forward to z 0.06, with a Z semi-axis of 0.165, both
        // derived from length 0.3.
        float[] footVertices = createUltraRealisticFeet(0.0f, -1.20f, 0.0f, 0.30f, 36);
        float[] footColors = new float[footVertices.length / 3 * 4];
        fillUltraRealisticSkinColor(footColors, 0.84f, 0.70f, 0.58f, 1.0f, 0.06f);
        bodyParts.add(new BodyPartData(BodyPart.FOOT, footVertices, footColors));
    }

    /**
     * Builds a sphere as a run of vertex pairs. For each latitude row i and longitude column j,
     * both from 0 to subdivisions, it emits one point on row i-1 and one on row i, giving 2 ×
     * (subdivisions+1)² vertices. The poles lie along Z.
     */
    private float[] createSphere(float centerX, float centerY, float centerZ, float radius, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i <= subdivisions; i++) {
            // Latitude of the previous row, while lat1 is row i, so each pair steps from one row
            // to the next. subdivisions must be positive: with 0, the float division produces
            // infinities and the coordinates become NaN.
            float lat0 = (float) Math.PI * (-0.5f + (float) (i - 1) / subdivisions);
            float z0 = (float) Math.sin(lat0);
            float zr0 = (float) Math.cos(lat0);
            
            float lat1 = (float) Math.PI * (-0.5f + (float) i / subdivisions);
            float z1 = (float) Math.sin(lat1);
            float zr1 = (float) Math.cos(lat1);
            
            for (int j = 0; j <= subdivisions; j++) {
                // Longitude starts one step before zero, and the last column (j = subdivisions)
                // lands on that same angle one full turn later, closing the ring. With
                // subdivisions 4, j = 0 gives -π/2 and j = 4 gives 3π/2.
                float lng = 2 * (float) Math.PI * (float) (j - 1) / subdivisions;
                float x = (float) Math.cos(lng);
                float y = (float) Math.sin(lng);
                
                // Longitude sweeps the X-Y plane scaled by the row's cosine, while the row's sine
                // sets Z.
                vertices.add(centerX + radius * x * zr0);
                vertices.add(centerY + y * radius * zr0);
                vertices.add(centerZ + z0 * radius);
                
                vertices.add(centerX + radius * x * zr1);
                vertices.add(centerY + y * radius * zr1);
                vertices.add(centerZ + z1 * radius);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Builds an open cylinder along Y with no end caps. Each of the subdivisions wedges adds two
     * triangles (six vertices, 18 floats), so 12 wedges give 216 floats, and 0 wedges give an
     * empty array.
     */
    private float[] createCylinder(float centerX, float centerY, float centerZ, float radius, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i < subdivisions; i++) {
            float angle1 = 2 * (float) Math.PI * (float) i / subdivisions;
            float angle2 = 2 * (float) Math.PI * (float) (i + 1) / subdivisions;
            
            float x1 = (float) Math.cos(angle1) * radius;
            float z1 = (float) Math.sin(angle1) * radius;
            float x2 = (float) Math.cos(angle2) * radius;
            float z2 = (float) Math.sin(angle2) * radius;
            
            // Triangles are (top1, top2, bottom1) and (bottom1, top2, bottom2). The last wedge's
            // angle2 is a full turn, so it meets the start of the first wedge.
            vertices.add(centerX + x1);
            vertices.add(centerY + height / 2);
            vertices.add(centerZ + z1);
            
            vertices.add(centerX + x2);
            vertices.add(centerY + height / 2);
            vertices.add(centerZ + z2);
            
            vertices.add(centerX + x1);
            vertices.add(centerY - height / 2);
            vertices.add(centerZ + z1);
            
            vertices.add(centerX + x1);
            vertices.add(centerY - height / 2);
            vertices.add(centerZ + z1);
            
            vertices.add(centerX + x2);
            vertices.add(centerY + height / 2);
            vertices.add(centerZ + z2);
            
            vertices.add(centerX + x2);
            vertices.add(centerY - height / 2);
            vertices.add(centerZ + z2);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two 12-wedge cylinders of radius 0.15 and height 0.4 at x ±0.3 and height 1.0, concatenated
     * left then right into 432 floats.
     */
    private float[] createShoulderGeometry() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftShoulderVertices = createCylinder(-0.3f, 1.0f, 0.0f, 0.15f, 0.4f, 12);
        for (float v : leftShoulderVertices) {
            vertices.add(v);
        }
        
        float[] rightShoulderVertices = createCylinder(0.3f, 1.0f, 0.0f, 0.15f, 0.4f, 12);
        for (float v : rightShoulderVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two 12-wedge cylinders of radius 0.1 at x ±0.4, each 1.0 tall around 0.5, so both span
     * heights 0 to 1.0.
     */
    private float[] createArmGeometry() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftArmVertices = createCylinder(-0.4f, 0.5f, 0.0f, 0.1f, 1.0f, 12);
        for (float v : leftArmVertices) {
            vertices.add(v);
        }
        
        float[] rightArmVertices = createCylinder(0.4f, 0.5f, 0.0f, 0.1f, 1.0f, 12);
        for (float v : rightArmVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two 12-wedge cylinders of radius 0.12 at x ±0.2, each spanning heights -1.0 to 0.
     */
    private float[] createLegGeometry() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftLegVertices = createCylinder(-0.2f, -0.5f, 0.0f, 0.12f, 1.0f, 12);
        for (float v : leftLegVertices) {
            vertices.add(v);
        }
        
        float[] rightLegVertices = createCylinder(0.2f, -0.5f, 0.0f, 0.12f, 1.0f, 12);
        for (float v : rightLegVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Uses the same row-pair layout as createSphere, but with a separate semi-axis per direction:
     * radiusX scales the cosine of longitude, radiusY its sine, and radiusZ the sine of latitude.
     * Each radius is a half-extent, so radiusY 0.1 gives a shape 0.2 tall. subdivisions must be
     * positive, as in createSphere.
     */
    private float[] createEllipsoid(float centerX, float centerY, float centerZ, 
                                     float radiusX, float radiusY, float radiusZ, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i <= subdivisions; i++) {
            float lat0 = (float) Math.PI * (-0.5f + (float) (i - 1) / subdivisions);
            float z0 = (float) Math.sin(lat0) * radiusZ;
            float zr0 = (float) Math.cos(lat0);
            
            float lat1 = (float) Math.PI * (-0.5f + (float) i / subdivisions);
            float z1 = (float) Math.sin(lat1) * radiusZ;
            float zr1 = (float) Math.cos(lat1);
            
            for (int j = 0; j <= subdivisions; j++) {
                float lng = 2 * (float) Math.PI * (float) (j - 1) / subdivisions;
                float x = (float) Math.cos(lng) * radiusX;
                float y = (float) Math.sin(lng) * radiusY;
                
                vertices.add(centerX + x * zr0);
                vertices.add(centerY + y * zr0);
                vertices.add(centerZ + z0);
                
                vertices.add(centerX + x * zr1);
                vertices.add(centerY + y * zr1);
                vertices.add(centerZ + z1);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Like createCylinder, but the top ring uses radiusTop and the bottom ring radiusBottom. The
     * result is a cone frustum along Y, centered on centerY and spanning height/2 above and below
     * it. subdivisions 0 yields an empty array.
     */
    private float[] createTaperedCylinder(float centerX, float centerY, float centerZ,
                                           float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i < subdivisions; i++) {
            float angle1 = 2 * (float) Math.PI * (float) i / subdivisions;
            float angle2 = 2 * (float) Math.PI * (float) (i + 1) / subdivisions;
            
            float x1Top = (float) Math.cos(angle1) * radiusTop;
            float z1Top = (float) Math.sin(angle1) * radiusTop;
            float x2Top = (float) Math.cos(angle2) * radiusTop;
            float z2Top = (float) Math.sin(angle2) * radiusTop;
            
            float x1Bottom = (float) Math.cos(angle1) * radiusBottom;
            float z1Bottom = (float) Math.sin(angle1) * radiusBottom;
            float x2Bottom = (float) Math.cos(angle2) * radiusBottom;
            float z2Bottom = (float) Math.sin(angle2) * radiusBottom;
            
            // Per-wedge vertex order matches createCylinder, so both primitives share the same
            // triangle winding.
            vertices.add(centerX + x1Top);
            vertices.add(centerY + height / 2);
            vertices.add(centerZ + z1Top);
            
            vertices.add(centerX + x2Top);
            vertices.add(centerY + height / 2);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(centerY - height / 2);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(centerY - height / 2);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x2Top);
            vertices.add(centerY + height / 2);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x2Bottom);
            vertices.add(centerY - height / 2);
            vertices.add(centerZ + z2Bottom);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Joins two 12-subdivision ellipsoids (338 vertices each) at x ±0.25 and height 1.0 with an
     * 8-wedge frustum centered at 1.1. The frustum is 0.2 tall, spanning 1.0 to 1.2, and widens
     * from 0.12 at the top to 0.15 at the bottom.
     */
    private float[] createRealisticShoulder() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftShoulderVertices = createEllipsoid(-0.25f, 1.0f, 0.0f, 0.15f, 0.1f, 0.08f, 12);
        for (float v : leftShoulderVertices) {
            vertices.add(v);
        }
        
        float[] rightShoulderVertices = createEllipsoid(0.25f, 1.0f, 0.0f, 0.15f, 0.1f, 0.08f, 12);
        for (float v : rightShoulderVertices) {
            vertices.add(v);
        }
        
        float[] connectorVertices = createTaperedCylinder(0.0f, 1.1f, 0.0f, 0.12f, 0.15f, 0.2f, 8);
        for (float v : connectorVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Stacks subdivisions flattened ellipsoids from the top of the torso downward, widest in the
     * middle and narrower toward both ends. With subdivisions 1, half is 0 and the width factor
     * becomes NaN; with 0 the result is empty.
     */
    private float[] createTorso(float centerX, float centerY, float centerZ,
                                 float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        int segments = subdivisions;
        for (int i = 0; i < segments; i++) {
            // Index of the middle segment; offset below measures how many segments away from it
            // each slice lies.
            int half = segments / 2;
            float offset = Math.abs(i - half);
            // Slice centers start at the top edge and step down by height / segments, so the last
            // center sits one step above the bottom edge.
            float segY = centerY + height / 2 - (i * height / segments);
            // The width factor drops by up to 0.3 at the ends. With 8 segments, half is 4: i = 0
            // gives offset 4 and factor 0.7, while i = 4 gives 1.0. The result is a semi-axis,
            // hence the division by 2.
            float segWidth = (1.0f - offset * 0.3f / half) * width / 2;
            // Depth narrows by at most 0.2, using the same offset rule.
            float segDepth = depth * (1.0f - offset * 0.2f / half) / 2;
            
            // segDepth serves as both the Y and Z semi-axis, so each slice is as tall as it is
            // deep. Every slice uses a fixed 8 subdivisions.
            float[] ellipseVertices = createEllipsoid(centerX, segY, centerZ, segWidth, segDepth, segDepth, 8);
            for (float v : ellipseVertices) {
                vertices.add(v);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Fixed-position arms. On each side, an upper arm at x 0.35 spans heights 0.6 to 1.0 and a
     * forearm at x 0.45 spans 0.2 to 0.6. All four pieces are 10-wedge frustums, and the left
     * pieces come first.
     */
    private float[] createRealisticArms() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftUpperArmVertices = createTaperedCylinder(-0.35f, 0.8f, 0.0f, 0.08f, 0.06f, 0.4f, 10);
        for (float v : leftUpperArmVertices) {
            vertices.add(v);
        }
        
        float[] leftForearmVertices = createTaperedCylinder(-0.45f, 0.4f, 0.0f, 0.06f, 0.05f, 0.4f, 10);
        for (float v : leftForearmVertices) {
            vertices.add(v);
        }
        
        float[] rightUpperArmVertices = createTaperedCylinder(0.35f, 0.8f, 0.0f, 0.08f, 0.06f, 0.4f, 10);
        for (float v : rightUpperArmVertices) {
            vertices.add(v);
        }
        
        float[] rightForearmVertices = createTaperedCylinder(0.45f, 0.4f, 0.0f, 0.06f, 0.05f, 0.4f, 10);
        for (float v : rightForearmVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Fixed legs. Thighs at x ±0.15 span -0.45 to 0.05, and calves at x ±0.2 span -0.95 to -0.45.
     * Each is a 12-wedge frustum that narrows toward the bottom.
     */
    private float[] createRealisticLegs() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftThighVertices = createTaperedCylinder(-0.15f, -0.2f, 0.0f, 0.10f, 0.08f, 0.5f, 12);
        for (float v : leftThighVertices) {
            vertices.add(v);
        }
        
        float[] leftCalfVertices = createTaperedCylinder(-0.2f, -0.7f, 0.0f, 0.08f, 0.06f, 0.5f, 12);
        for (float v : leftCalfVertices) {
            vertices.add(v);
        }
        
        float[] rightThighVertices = createTaperedCylinder(0.15f, -0.2f, 0.0f, 0.10f, 0.08f, 0.5f, 12);
        for (float v : rightThighVertices) {
            vertices.add(v);
        }
        
        float[] rightCalfVertices = createTaperedCylinder(0.2f, -0.7f, 0.0f, 0.08f, 0.06f, 0.5f, 12);
        for (float v : rightCalfVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two fixed 10-subdivision foot ellipsoids at x ±0.15, height -1.2 and z 0.15. They are long
     * along Z (semi-axis 0.2) and shallow along Y (0.05), with 242 vertices each.
     */
    private float[] createRealisticFeet() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftFootVertices = createEllipsoid(-0.15f, -1.2f, 0.15f, 0.12f, 0.05f, 0.2f, 10);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float[] rightFootVertices = createEllipsoid(0.15f, -1.2f, 0.15f, 0.12f, 0.05f, 0.2f, 10);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Combines a main ellipsoid with a jaw ellipsoid lowered by 0.4 radiusY and a nose ellipsoid
     * moved forward by 0.4 radiusZ. The jaw and nose use fixed subdivisions of 12 and 8, whatever
     * the argument.
     */
    private float[] createRealisticHead(float centerX, float centerY, float centerZ,
                                         float radiusX, float radiusY, float radiusZ, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] headVertices = createEllipsoid(centerX, centerY, centerZ, radiusX, radiusY, radiusZ, subdivisions);
        for (float v : headVertices) {
            vertices.add(v);
        }
        
        // Shared Y semi-axis for the jaw and nose; with radiusY 0.25 it is 0.05.
        float featureHeight = radiusY * 0.2f;
        float[] jawVertices = createEllipsoid(centerX, centerY - radiusY * 0.4f, centerZ, radiusX * 0.8f, featureHeight, radiusZ * 0.9f, 12);
        for (float v : jawVertices) {
            vertices.add(v);
        }
        
        float[] noseVertices = createEllipsoid(centerX, centerY - radiusY * 0.1f, centerZ + radiusZ * 0.4f, radiusX * 0.2f, featureHeight, radiusZ * 0.3f, 8);
        for (float v : noseVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A frustum along Y plus three ring-shaped ellipsoids laid down from the top edge, each wider
     * than it is tall.
     */
    private float[] createRealisticNeck(float centerX, float centerY, float centerZ,
                                         float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] neckVertices = createTaperedCylinder(centerX, centerY, centerZ, radiusTop, radiusBottom, height, subdivisions);
        for (float v : neckVertices) {
            vertices.add(v);
        }
        
        int segments = 3;
        for (int i = 0; i < segments; i++) {
            float segY = centerY + height / 2 - height * i / segments;
            // The float cast keeps i / segments from truncating to 0. With top 0.08 and bottom
            // 0.12, i = 1 gives 0.08 + 0.04/3 ≈ 0.0933. Rings sit at the top and at one and two
            // thirds of the way down, never at the bottom.
            float segRadius = radiusTop + (radiusBottom - radiusTop) * (i / (float) segments);
            // Rings are 10% wider than the interpolated radius and half as tall as it, each with a
            // fixed 8 subdivisions.
            float segWidth = segRadius * 1.1f;
            
            float[] segVertices = createEllipsoid(centerX, segY, centerZ, segWidth, segRadius * 0.5f, segWidth, 8);
            for (float v : segVertices) {
                vertices.add(v);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two side ellipsoids at ±width/2 with an X semi-axis of 0.2 width, joined by a central
     * frustum. The frustum's bottom radius (0.4 width) exceeds its top (0.3 width), and it is half
     * the given height tall.
     */
    private float[] createRealisticShoulders(float centerX, float centerY, float centerZ,
                                              float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float shoulderOffsetX = width / 2;
        float shoulderRadius = width * 0.2f;
        float[] leftShoulderVertices = createEllipsoid(centerX - shoulderOffsetX, centerY, centerZ, shoulderRadius, height, depth, subdivisions);
        for (float v : leftShoulderVertices) {
            vertices.add(v);
        }
        
        float[] rightShoulderVertices = createEllipsoid(centerX + shoulderOffsetX, centerY, centerZ, shoulderRadius, height, depth, subdivisions);
        for (float v : rightShoulderVertices) {
            vertices.add(v);
        }
        
        float[] topVertices = createTaperedCylinder(centerX, centerY, centerZ, width * 0.3f, width * 0.4f, height * 0.5f, subdivisions);
        for (float v : topVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Layers a chest ellipsoid raised by 0.2 height, an abdomen lowered by 0.2 height and a waist
     * frustum at the center. The height fractions are semi-axes, so with height 1.0 the chest
     * spans 1.2 vertically around its center.
     */
    private float[] createRealisticTorso(float centerX, float centerY, float centerZ,
                                         float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float chestHeight = height * 0.6f;
        float chestY = centerY + height * 0.2f;
        float[] chestVertices = createEllipsoid(centerX, chestY, centerZ, width, chestHeight, depth, subdivisions);
        for (float v : chestVertices) {
            vertices.add(v);
        }
        
        float abdomenHeight = height * 0.5f;
        float abdomenY = centerY - height * 0.2f;
        float[] abdomenVertices = createEllipsoid(centerX, abdomenY, centerZ, width * 0.9f, abdomenHeight, depth * 0.9f, subdivisions);
        for (float v : abdomenVertices) {
            vertices.add(v);
        }
        
        float waistHeight = height * 0.3f;
        float waistY = centerY;
        float waistTop = width * 0.7f;
        float waistBottom = width * 0.6f;
        float[] waistVertices = createTaperedCylinder(centerX, waistY, centerZ, waistTop, waistBottom, waistHeight, subdivisions);
        for (float v : waistVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Arms sized from a radius r. Upper arms sit at centerX ± 2r and span centerY ± 0.25 length;
     * forearms sit farther out at ± 3.5r and run from centerY down to centerY - 0.5 length. With r
     * 0.1 and length 0.8, the upper arms are at ±0.2 and taper from 0.05 to 0.04.
     */
    private float[] createRealisticArms(float centerX, float centerY, float centerZ,
                                         float radius, float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float upperArmLength = length * 0.5f;
        float upperArmRadiusTop = radius * 0.5f;
        float upperArmRadiusBottom = radius * 0.4f;
        
        float leftUpperArmX = centerX - radius * 2;
        float[] leftUpperArmVertices = createTaperedCylinder(leftUpperArmX, centerY, centerZ, upperArmRadiusTop, upperArmRadiusBottom, upperArmLength, subdivisions);
        for (float v : leftUpperArmVertices) {
            vertices.add(v);
        }
        
        float forearmLength = length * 0.5f;
        float forearmRadiusTop = radius * 0.4f;
        float forearmRadiusBottom = radius * 0.3f;
        float forearmY = centerY - length * 0.25f;
        float leftForearmX = centerX - radius * 3.5f;
        float[] leftForearmVertices = createTaperedCylinder(leftForearmX, forearmY, centerZ, forearmRadiusTop, forearmRadiusBottom, forearmLength, subdivisions);
        for (float v : leftForearmVertices) {
            vertices.add(v);
        }
        
        float rightUpperArmX = centerX + radius * 2;
        float[] rightUpperArmVertices = createTaperedCylinder(rightUpperArmX, centerY, centerZ, upperArmRadiusTop, upperArmRadiusBottom, upperArmLength, subdivisions);
        for (float v : rightUpperArmVertices) {
            vertices.add(v);
        }
        
        float rightForearmX = centerX + radius * 3.5f;
        float[] rightForearmVertices = createTaperedCylinder(rightForearmX, forearmY, centerZ, forearmRadiusTop, forearmRadiusBottom, forearmLength, subdivisions);
        for (float v : rightForearmVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Thigh and calf share x = centerX ± 0.8r. Thighs span centerY ± 0.25 length, and calves run
     * from centerY down to centerY - 0.5 length, so each calf overlaps the lower half of its
     * thigh. With length 1.1 the overlap is 0.275.
     */
    private float[] createRealisticLegs(float centerX, float centerY, float centerZ,
                                         float radius, float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float thighLength = length * 0.5f;
        float thighRadiusTop = radius * 0.6f;
        float thighRadiusBottom = radius * 0.5f;
        
        float leftThighX = centerX - radius * 0.8f;
        float[] leftThighVertices = createTaperedCylinder(leftThighX, centerY, centerZ, thighRadiusTop, thighRadiusBottom, thighLength, subdivisions);
        for (float v : leftThighVertices) {
            vertices.add(v);
        }
        
        float calfLength = length * 0.5f;
        float calfRadiusTop = radius * 0.5f;
        float calfRadiusBottom = radius * 0.3f;
        float calfY = centerY - length * 0.25f;
        float[] leftCalfVertices = createTaperedCylinder(leftThighX, calfY, centerZ, calfRadiusTop, calfRadiusBottom, calfLength, subdivisions);
        for (float v : leftCalfVertices) {
            vertices.add(v);
        }
        
        float rightThighX = centerX + radius * 0.8f;
        float[] rightThighVertices = createTaperedCylinder(rightThighX, centerY, centerZ, thighRadiusTop, thighRadiusBottom, thighLength, subdivisions);
        for (float v : rightThighVertices) {
            vertices.add(v);
        }
        
        float[] rightCalfVertices = createTaperedCylinder(rightThighX, calfY, centerZ, calfRadiusTop, calfRadiusBottom, calfLength, subdivisions);
        for (float v : rightCalfVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two ellipsoids at ±0.8r, moved forward by 0.15 length. radius sets the X semi-axis, 0.2
     * length the Y and 0.4 length the Z, so length 0.3 gives a foot 0.24 long.
     */
    private float[] createRealisticFeet(float centerX, float centerY, float centerZ,
                                         float radius, float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float footLength = length * 0.4f;
        float footHeight = length * 0.2f;
        float footRadius = radius;
        
        float leftFootX = centerX - radius * 0.8f;
        float footZ = centerZ + length * 0.15f;
        float[] leftFootVertices = createEllipsoid(leftFootX, centerY, footZ, footRadius, footHeight, footLength, subdivisions);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float rightFootX = centerX + radius * 0.8f;
        float[] rightFootVertices = createEllipsoid(rightFootX, centerY, footZ, footRadius, footHeight, footLength, subdivisions);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A sphere plus two small ellipsoids at ±0.9r on X. They are level with the center and share
     * its Z, so they stand out from the sphere's left and right sides.
     */
    private float[] createWireframeHead(float centerX, float centerY, float centerZ,
                                         float radius, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] sphereVertices = createSphere(centerX, centerY, centerZ, radius, subdivisions);
        for (float v : sphereVertices) {
            vertices.add(v);
        }
        
        float eyeRadius = radius * 0.2f;
        float eyeOffsetX = radius * 0.9f;
        float eyeHeight = radius * 0.3f;
        float eyeDepth = radius * 0.1f;
        
        float[] leftEyeVertices = createEllipsoid(centerX - eyeOffsetX, centerY, centerZ, eyeRadius, eyeHeight, eyeDepth, 8);
        for (float v : leftEyeVertices) {
            vertices.add(v);
        }
        
        float[] rightEyeVertices = createEllipsoid(centerX + eyeOffsetX, centerY, centerZ, eyeRadius, eyeHeight, eyeDepth, 8);
        for (float v : rightEyeVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Only the frustum; the output is identical to createTaperedCylinder with the same arguments.
     */
    private float[] createWireframeNeck(float centerX, float centerY, float centerZ,
                                         float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] neckVertices = createTaperedCylinder(centerX, centerY, centerZ, radiusTop, radiusBottom, height, subdivisions);
        for (float v : neckVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same layout as createRealisticShoulders, except the side ellipsoids take a Z semi-axis of
     * 0.1 width instead of a separate depth.
     */
    private float[] createWireframeShoulders(float centerX, float centerY, float centerZ,
                                                float width, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float shoulderOffsetX = width / 2;
        float shoulderRadius = width * 0.2f;
        float shoulderDepth = width * 0.1f;
        float[] leftShoulderVertices = createEllipsoid(centerX - shoulderOffsetX, centerY, centerZ, shoulderRadius, height, shoulderDepth, subdivisions);
        for (float v : leftShoulderVertices) {
            vertices.add(v);
        }
        
        float[] rightShoulderVertices = createEllipsoid(centerX + shoulderOffsetX, centerY, centerZ, shoulderRadius, height, shoulderDepth, subdivisions);
        for (float v : rightShoulderVertices) {
            vertices.add(v);
        }
        
        float jointHeight = height * 0.5f;
        float[] jointVertices = createTaperedCylinder(centerX, centerY, centerZ, width * 0.3f, width * 0.4f, jointHeight, subdivisions);
        for (float v : jointVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Chest, abdomen and waist as in createRealisticTorso, but slimmer. The chest's Y semi-axis is
     * 0.5 height; the abdomen's is 0.4 height at 0.8 width; the waist frustum is 0.2 height tall
     * with radii of 0.6 and 0.5 width.
     */
    private float[] createWireframeTorso(float centerX, float centerY, float centerZ,
                                          float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float chestHeight = height * 0.5f;
        float chestY = centerY + height * 0.2f;
        float[] chestVertices = createEllipsoid(centerX, chestY, centerZ, width, chestHeight, depth, subdivisions);
        for (float v : chestVertices) {
            vertices.add(v);
        }
        
        float abdomenHeight = height * 0.4f;
        float abdomenY = centerY - height * 0.2f;
        float[] abdomenVertices = createEllipsoid(centerX, abdomenY, centerZ, width * 0.8f, abdomenHeight, depth * 0.9f, subdivisions);
        for (float v : abdomenVertices) {
            vertices.add(v);
        }
        
        float waistHeight = height * 0.2f;
        float waistY = centerY;
        float waistRadiusTop = width * 0.6f;
        float waistRadiusBottom = width * 0.5f;
        float[] waistVertices = createTaperedCylinder(centerX, waistY, centerZ, waistRadiusTop, waistRadiusBottom, waistHeight, subdivisions);
        for (float v : waistVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Radii and horizontal offsets are fixed constants; only vertical positions and piece lengths
     * scale with length. With length 0.8, the upper arm spans centerY ± 0.16, the forearm is
     * centered 0.12 lower and is 0.28 tall, and the hand sits 0.24 below centerY at x ±0.75.
     */
    private float[] createWireframeArms(float centerX, float centerY, float centerZ,
                                         float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float upperArmLength = length * 0.4f;
        float leftUpperArmX = centerX - 0.3f;
        float[] leftUpperArmVertices = createTaperedCylinder(leftUpperArmX, centerY, centerZ, 0.1f, 0.08f, upperArmLength, subdivisions);
        for (float v : leftUpperArmVertices) {
            vertices.add(v);
        }
        
        float forearmLength = length * 0.35f;
        float forearmY = centerY - length * 0.15f;
        float leftForearmX = centerX - 0.55f;
        float[] leftForearmVertices = createTaperedCylinder(leftForearmX, forearmY, centerZ, 0.08f, 0.06f, forearmLength, subdivisions);
        for (float v : leftForearmVertices) {
            vertices.add(v);
        }
        
        float handY = centerY - length * 0.3f;
        float handRadius = 0.05f;
        // The hand always uses radius 0.05 and 12 subdivisions, whatever this method's
        // subdivisions are.
        float[] leftHandVertices = createWireframeHand(centerX - 0.75f, handY, centerZ, handRadius, 12);
        for (float v : leftHandVertices) {
            vertices.add(v);
        }
        
        float rightUpperArmX = centerX + 0.3f;
        float[] rightUpperArmVertices = createTaperedCylinder(rightUpperArmX, centerY, centerZ, 0.1f, 0.08f, upperArmLength, subdivisions);
        for (float v : rightUpperArmVertices) {
            vertices.add(v);
        }
        
        float rightForearmX = centerX + 0.55f;
        float[] rightForearmVertices = createTaperedCylinder(rightForearmX, forearmY, centerZ, 0.08f, 0.06f, forearmLength, subdivisions);
        for (float v : rightForearmVertices) {
            vertices.add(v);
        }
        
        float[] rightHandVertices = createWireframeHand(centerX + 0.75f, handY, centerZ, handRadius, 12);
        for (float v : rightHandVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A palm ellipsoid plus five frustums placed around it. Every finger runs along Y, because the
     * frustum primitive has no orientation argument. With radius 0.05, the palm's semi-axes are
     * 0.075, 0.05 and 0.04.
     */
    private float[] createWireframeHand(float centerX, float centerY, float centerZ,
                                         float radius, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float palmRadius = radius * 1.5f;
        float palmDepth = radius * 0.8f;
        float[] palmVertices = createEllipsoid(centerX, centerY, centerZ, palmRadius, radius, palmDepth, subdivisions);
        for (float v : palmVertices) {
            vertices.add(v);
        }
        
        float fingerLength = radius * 1.2f;
        float fingerRadius = radius * 0.4f;
        float fingerTipRadius = radius * 0.3f;
        float fingerY = centerY + radius * 0.5f;
        float fingerZ = centerZ + radius * 0.5f;
        
        float[] indexVertices = createTaperedCylinder(centerX - radius * 0.5f, fingerY, fingerZ, 
                                                        fingerRadius, fingerTipRadius, fingerLength, subdivisions);
        for (float v : indexVertices) {
            vertices.add(v);
        }
        
        float thumbRadius = radius * 0.35f;
        float thumbTipRadius = radius * 0.25f;
        float thumbX = centerX + radius * 0.8f;
        float thumbY = centerY + radius * 0.2f;
        float thumbZ = centerZ + radius * 0.5f;
        // The thumb's length reuses palmRadius, which is 1.5 radius.
        float[] thumbVertices = createTaperedCylinder(thumbX, thumbY, thumbZ, 
                                                        thumbRadius, thumbTipRadius, palmRadius, subdivisions);
        for (float v : thumbVertices) {
            vertices.add(v);
        }
        
        float middleY = centerY;
        float middleZ = centerZ + radius * 0.3f;
        float[] middleVertices = createTaperedCylinder(centerX + radius, middleY, middleZ, 
                                                         thumbRadius, thumbTipRadius, radius * 1.6f, subdivisions);
        for (float v : middleVertices) {
            vertices.add(v);
        }
        
        float ringY = centerY - radius * 0.2f;
        // The ring finger shares the thumb's X and the middle finger's Z.
        float[] ringVertices = createTaperedCylinder(thumbX, ringY, middleZ, 
                                                       thumbRadius, thumbTipRadius, radius * 1.4f, subdivisions);
        for (float v : ringVertices) {
            vertices.add(v);
        }
        
        float pinkyY = centerY - radius * 0.4f;
        float[] pinkyVertices = createTaperedCylinder(centerX + radius * 0.5f, pinkyY, middleZ, 
                                                        fingerTipRadius, radius * 0.2f, fingerLength, subdivisions);
        for (float v : pinkyVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Thigh and calf frustums share x = centerX ± 0.15 and the same length, 0.5 length each.
     * Calves are centered 0.25 length lower, overlapping the lower half of the thighs. Radii are
     * fixed: thighs taper from 0.15 to 0.12, calves from 0.12 to 0.08.
     */
    private float[] createWireframeLegs(float centerX, float centerY, float centerZ,
                                         float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float thighLength = length * 0.5f;
        float leftThighX = centerX - 0.15f;
        float[] leftThighVertices = createTaperedCylinder(leftThighX, centerY, centerZ, 0.15f, 0.12f, thighLength, subdivisions);
        for (float v : leftThighVertices) {
            vertices.add(v);
        }
        
        float calfY = centerY - length * 0.25f;
        float[] leftCalfVertices = createTaperedCylinder(leftThighX, calfY, centerZ, 0.12f, 0.08f, thighLength, subdivisions);
        for (float v : leftCalfVertices) {
            vertices.add(v);
        }
        
        float rightThighX = centerX + 0.15f;
        float[] rightThighVertices = createTaperedCylinder(rightThighX, centerY, centerZ, 0.15f, 0.12f, thighLength, subdivisions);
        for (float v : rightThighVertices) {
            vertices.add(v);
        }
        
        float[] rightCalfVertices = createTaperedCylinder(rightThighX, calfY, centerZ, 0.12f, 0.08f, thighLength, subdivisions);
        for (float v : rightCalfVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Each foot is an ellipsoid with a fixed width of 0.12 and height of 0.05, a Z semi-axis of
     * 0.4 length, and a center 0.15 length forward. A toe cluster follows at 0.35 length forward.
     * The left foot and toes come before the right ones.
     */
    private float[] createWireframeFeet(float centerX, float centerY, float centerZ,
                                         float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float footLength = length * 0.4f;
        float footWidth = 0.12f;
        float footHeight = 0.05f;
        
        float leftFootX = centerX - 0.15f;
        float footY = centerY;
        float footZ = centerZ + length * 0.15f;
        
        float[] leftFootVertices = createEllipsoid(leftFootX, footY, footZ, footWidth, footHeight, footLength, subdivisions);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float toesZ = centerZ + length * 0.35f;
        // Toe size 0.08 and 10 subdivisions are fixed.
        float[] leftToesVertices = createWireframeToes(leftFootX, footY, toesZ, 0.08f, 10);
        for (float v : leftToesVertices) {
            vertices.add(v);
        }
        
        float rightFootX = centerX + 0.15f;
        float[] rightFootVertices = createEllipsoid(rightFootX, footY, footZ, footWidth, footHeight, footLength, subdivisions);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        float[] rightToesVertices = createWireframeToes(rightFootX, footY, toesZ, 0.08f, 10);
        for (float v : rightToesVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Five vertical frustums spread across X, from -0.3 radius to +0.45 radius. With radius 0.08,
     * the big toe sits 0.024 to the left, tapers from 0.032 to 0.024 and is 0.064 long.
     */
    private float[] createWireframeToes(float centerX, float centerY, float centerZ,
                                         float radius, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float bigToeLength = radius * 0.8f;
        float bigToeRadius = radius * 0.3f;
        float[] bigToeVertices = createTaperedCylinder(centerX - bigToeRadius, centerY, centerZ, 
                                                         radius * 0.4f, bigToeRadius, bigToeLength, subdivisions);
        for (float v : bigToeVertices) {
            vertices.add(v);
        }
        
        float toeRadius = radius * 0.35f;
        float toeTipRadius = radius * 0.25f;
        float[] toe2Vertices = createTaperedCylinder(centerX - radius * 0.1f, centerY, centerZ, 
                                                       toeRadius, toeTipRadius, radius * 0.9f, subdivisions);
        for (float v : toe2Vertices) {
            vertices.add(v);
        }
        
        float[] toe3Vertices = createTaperedCylinder(centerX + radius * 0.1f, centerY, centerZ, 
                                                       toeRadius, toeTipRadius, radius * 0.85f, subdivisions);
        for (float v : toe3Vertices) {
            vertices.add(v);
        }
        
        float[] toe4Vertices = createTaperedCylinder(centerX + bigToeRadius, centerY, centerZ, 
                                                       bigToeRadius, radius * 0.2f, bigToeLength, subdivisions);
        for (float v : toe4Vertices) {
            vertices.add(v);
        }
        
        float[] toe5Vertices = createTaperedCylinder(centerX + radius * 0.45f, centerY, centerZ, 
                                                       toeTipRadius, radius * 0.15f, radius * 0.7f, subdivisions);
        for (float v : toe5Vertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two boxes of 0.2 × 0.1 × 0.4 at x ±0.2, height -1.2 and z 0.1. Each box contributes 36
     * floats from createBox, 72 in total.
     */
    private float[] createFootGeometry() {
        List<Float> vertices = new ArrayList<>();
        
        float[] leftFootVertices = createBox(-0.2f, -1.2f, 0.1f, 0.2f, 0.1f, 0.4f);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float[] rightFootVertices = createBox(0.2f, -1.2f, 0.1f, 0.2f, 0.1f, 0.4f);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Skull, jaw, chin, two ears and a nose, all ellipsoids. The chin, ears and nose use
     * subdivisions / 2, which truncates, so the argument must be at least 2 for those pieces to
     * get a positive count.
     */
    private float[] createAnatomicalHead(float centerX, float centerY, float centerZ,
                                          float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float skullHeight = size * 1.1f;
        float skullY = centerY + size * 0.1f;
        float[] skullVertices = createEllipsoid(centerX, skullY, centerZ, size, skullHeight, size * 0.95f, subdivisions);
        for (float v : skullVertices) {
            vertices.add(v);
        }
        
        float jawHeight = size * 0.7f;
        float jawY = centerY - size * 0.3f;
        float jawZ = centerZ + size * 0.1f;
        float[] jawVertices = createEllipsoid(centerX, jawY, jawZ, size * 0.85f, jawHeight, size * 0.8f, subdivisions);
        for (float v : jawVertices) {
            vertices.add(v);
        }
        
        float chinY = centerY - size * 0.7f;
        float chinZ = centerZ + size * 0.15f;
        float[] chinVertices = createEllipsoid(centerX, chinY, chinZ, size * 0.5f, size * 0.3f, size * 0.5f, subdivisions / 2);
        for (float v : chinVertices) {
            vertices.add(v);
        }
        
        float earOffsetX = size * 0.9f;
        float earY = centerY - size * 0.1f;
        float[] leftEarVertices = createEllipsoid(centerX - earOffsetX, earY, centerZ, size * 0.15f, size * 0.25f, size * 0.08f, subdivisions / 2);
        for (float v : leftEarVertices) {
            vertices.add(v);
        }
        float[] rightEarVertices = createEllipsoid(centerX + earOffsetX, earY, centerZ, size * 0.15f, size * 0.25f, size * 0.08f, subdivisions / 2);
        for (float v : rightEarVertices) {
            vertices.add(v);
        }
        
        float noseY = centerY - size * 0.25f;
        float noseZ = centerZ + size * 0.75f;
        float[] noseVertices = createEllipsoid(centerX, noseY, noseZ, size * 0.12f, size * 0.18f, size * 0.15f, subdivisions / 2);
        for (float v : noseVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A main frustum plus four muscle ellipsoids stepping down from the top, each moved back in Z
     * by 0.3 of its interpolated radius. With top 0.08 and bottom 0.12, the radii run 0.08, 0.09,
     * 0.10 and 0.11.
     */
    private float[] createAnatomicalNeck(float centerX, float centerY, float centerZ,
                                          float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] mainNeckVertices = createSmoothTaperedCylinder(centerX, centerY, centerZ, radiusTop, radiusBottom, height, subdivisions);
        for (float v : mainNeckVertices) {
            vertices.add(v);
        }
        
        int muscleSegments = 4;
        for (int i = 0; i < muscleSegments; i++) {
            float segY = centerY + height / 2 - height * i / muscleSegments;
            // The float cast avoids integer division. The fraction runs 0, 0.25, 0.5 and 0.75,
            // never reaching the bottom radius.
            float segRadius = radiusTop + (radiusBottom - radiusTop) * (i / (float) muscleSegments);
            float muscleOffset = segRadius * 0.3f;
            
            float[] muscleVertices = createSmoothEllipsoid(centerX, segY, centerZ - muscleOffset, 
                                                            segRadius * 1.05f, segRadius * 0.4f, segRadius * 0.8f, subdivisions / 2);
            for (float v : muscleVertices) {
                vertices.add(v);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side: a deltoid frustum 0.4 width out, a clavicle ellipsoid at 0.45 width and a tip
     * ellipsoid at 0.5 width. The small Y and Z shifts (0.02, 0.05) are absolute and do not scale
     * with width.
     */
    private float[] createAnatomicalShoulders(float centerX, float centerY, float centerZ,
                                               float width, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float shoulderHeight = width * 0.5f;
        float widthOffset = width * 0.4f;
        float shoulderY = centerY + 0.02f;
        float shoulderZ = centerZ + 0.05f;
        
        float[] leftDeltoidVertices = createSmoothTaperedCylinder(centerX - widthOffset, shoulderY, shoulderZ, 
                                                                   width * 0.08f, width * 0.06f, shoulderHeight, subdivisions);
        for (float v : leftDeltoidVertices) {
            vertices.add(v);
        }
        
        float[] rightDeltoidVertices = createSmoothTaperedCylinder(centerX + widthOffset, shoulderY, shoulderZ, 
                                                                    width * 0.08f, width * 0.06f, shoulderHeight, subdivisions);
        for (float v : rightDeltoidVertices) {
            vertices.add(v);
        }
        
        float clavicleOffsetX = width * 0.45f;
        float clavicleHeight = width * 0.12f;
        float clavicleY = centerY - 0.05f;
        float clavicleZ = centerZ - 0.05f;
        
        float[] leftClavicleVertices = createSmoothEllipsoid(centerX - clavicleOffsetX, clavicleY, clavicleZ, 
                                                              width * 0.18f, clavicleHeight, width * 0.08f, subdivisions);
        for (float v : leftClavicleVertices) {
            vertices.add(v);
        }
        
        float[] rightClavicleVertices = createSmoothEllipsoid(centerX + clavicleOffsetX, clavicleY, clavicleZ, 
                                                               width * 0.18f, clavicleHeight, width * 0.08f, subdivisions);
        for (float v : rightClavicleVertices) {
            vertices.add(v);
        }
        
        float tipOffsetX = width * 0.5f;
        float tipY = centerY;
        float tipZ = centerZ;
        
        float[] leftTipVertices = createSmoothEllipsoid(centerX - tipOffsetX, tipY, tipZ, 
                                                         width * 0.22f, width * 0.15f, width * 0.18f, subdivisions);
        for (float v : leftTipVertices) {
            vertices.add(v);
        }
        
        float[] rightTipVertices = createSmoothEllipsoid(centerX + tipOffsetX, tipY, tipZ, 
                                                          width * 0.22f, width * 0.15f, width * 0.18f, subdivisions);
        for (float v : rightTipVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Ribcage, two pectorals, abdomen, three rib bands, belly and pelvis, each placed vertically
     * by a fraction of height.
     */
    private float[] createAnatomicalTorso(float centerX, float centerY, float centerZ,
                                           float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float ribcageHeight = height * 0.45f;
        float ribcageY = centerY + height * 0.25f;
        float[] ribcageVertices = createSmoothEllipsoid(centerX, ribcageY, centerZ, width, ribcageHeight, depth, subdivisions);
        for (float v : ribcageVertices) {
            vertices.add(v);
        }
        
        float pectoralOffsetX = width * 0.3f;
        float pectoralHeight = height * 0.2f;
        float pectoralY = centerY + height * 0.35f;
        float pectoralZ = centerZ + depth * 0.3f;
        
        float[] leftPectoralVertices = createSmoothEllipsoid(centerX - pectoralOffsetX, pectoralY, pectoralZ, 
                                                              width * 0.35f, pectoralHeight, depth * 0.25f, subdivisions);
        for (float v : leftPectoralVertices) {
            vertices.add(v);
        }
        
        float[] rightPectoralVertices = createSmoothEllipsoid(centerX + pectoralOffsetX, pectoralY, pectoralZ, 
                                                               width * 0.35f, pectoralHeight, depth * 0.25f, subdivisions);
        for (float v : rightPectoralVertices) {
            vertices.add(v);
        }
        
        float abdomenHeight = height * 0.35f;
        float abdomenY = centerY;
        float[] abdomenVertices = createSmoothEllipsoid(centerX, abdomenY, centerZ, width * 0.85f, abdomenHeight, depth * 0.9f, subdivisions);
        for (float v : abdomenVertices) {
            vertices.add(v);
        }
        
        int ribSegments = 3;
        for (int i = 0; i < ribSegments; i++) {
            // Rib bands climb from 0.05 height below center in steps of 0.12 height, landing at
            // -0.05, 0.07 and 0.19 height.
            float ribY = centerY - height * 0.05f + i * height * 0.12f;
            float ribZ = centerZ + depth * 0.35f;
            float[] ribVertices = createSmoothEllipsoid(centerX, ribY, ribZ, width * 0.5f, height * 0.08f, depth * 0.15f, subdivisions / 2);
            for (float v : ribVertices) {
                vertices.add(v);
            }
        }
        
        float bellyHeight = height * 0.25f;
        // The belly center sits one abdomen semi-axis below center; with height 1.0 and center
        // 0.8, that is 0.45.
        float bellyY = centerY - abdomenHeight;
        float[] bellyVertices = createSmoothEllipsoid(centerX, bellyY, centerZ, width * 0.7f, bellyHeight, depth * 0.75f, subdivisions);
        for (float v : bellyVertices) {
            vertices.add(v);
        }
        
        float pelvisHeight = height * 0.15f;
        // The pelvis offset reuses the ribcage semi-axis of 0.45 height, so with the same numbers
        // it sits at 0.35, below the belly.
        float pelvisY = centerY - ribcageHeight;
        float[] pelvisVertices = createSmoothEllipsoid(centerX, pelvisY, centerZ, width * 0.75f, pelvisHeight, depth * 0.6f, subdivisions);
        for (float v : pelvisVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side: biceps frustum, elbow, forearm, wrist and hand, at fixed X offsets from 0.35
     * to 0.48 and heights set by length. With centerY 1.1 and length 0.8, their centers fall at
     * 1.18, 1.004, 0.9, 0.74 and 0.684. All left pieces precede the right ones.
     */
    private float[] createAnatomicalArms(float centerX, float centerY, float centerZ,
                                          float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float upperArmY = centerY + length * 0.1f;
        float upperArmHeight = length * 0.4f;
        
        float[] leftBicepVertices = createSmoothTaperedCylinder(centerX - 0.35f, upperArmY, centerZ, 0.11f, 0.09f, upperArmHeight, subdivisions);
        for (float v : leftBicepVertices) {
            vertices.add(v);
        }
        
        float elbowY = centerY - length * 0.12f;
        float[] leftElbowVertices = createSmoothEllipsoid(centerX - 0.38f, elbowY, centerZ, 0.08f, 0.06f, 0.08f, subdivisions / 2);
        for (float v : leftElbowVertices) {
            vertices.add(v);
        }
        
        float forearmHeight = length * 0.35f;
        float forearmY = centerY - length * 0.25f;
        float[] leftForearmVertices = createSmoothTaperedCylinder(centerX - 0.42f, forearmY, centerZ, 0.09f, 0.065f, forearmHeight, subdivisions);
        for (float v : leftForearmVertices) {
            vertices.add(v);
        }
        
        float wristY = centerY - length * 0.45f;
        float[] leftWristVertices = createSmoothEllipsoid(centerX - 0.45f, wristY, centerZ, 0.055f, 0.04f, 0.055f, subdivisions / 2);
        for (float v : leftWristVertices) {
            vertices.add(v);
        }
        
        float handY = centerY - length * 0.52f;
        // Hand size 0.06 is fixed, and the hand receives the full subdivisions rather than half.
        float[] leftHandVertices = createAnatomicalHand(centerX - 0.48f, handY, centerZ, 0.06f, subdivisions);
        for (float v : leftHandVertices) {
            vertices.add(v);
        }
        
        float[] rightBicepVertices = createSmoothTaperedCylinder(centerX + 0.35f, upperArmY, centerZ, 0.11f, 0.09f, upperArmHeight, subdivisions);
        for (float v : rightBicepVertices) {
            vertices.add(v);
        }
        
        float[] rightElbowVertices = createSmoothEllipsoid(centerX + 0.38f, elbowY, centerZ, 0.08f, 0.06f, 0.08f, subdivisions / 2);
        for (float v : rightElbowVertices) {
            vertices.add(v);
        }
        
        float[] rightForearmVertices = createSmoothTaperedCylinder(centerX + 0.42f, forearmY, centerZ, 0.09f, 0.065f, forearmHeight, subdivisions);
        for (float v : rightForearmVertices) {
            vertices.add(v);
        }
        
        float[] rightWristVertices = createSmoothEllipsoid(centerX + 0.45f, wristY, centerZ, 0.055f, 0.04f, 0.055f, subdivisions / 2);
        for (float v : rightWristVertices) {
            vertices.add(v);
        }
        
        float[] rightHandVertices = createAnatomicalHand(centerX + 0.48f, handY, centerZ, 0.06f, subdivisions);
        for (float v : rightHandVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A palm ellipsoid with semi-axes of 1.4, 0.9 and 0.4 size, plus five vertical finger
     * frustums. The finger bases are raised by palmDepth, and the middle finger's X offset reuses
     * palmHeight (0.9 size).
     */
    private float[] createAnatomicalHand(float centerX, float centerY, float centerZ,
                                          float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float palmHeight = size * 0.9f;
        float palmDepth = size * 0.4f;
        float[] palmVertices = createSmoothEllipsoid(centerX, centerY, centerZ, size * 1.4f, palmHeight, palmDepth, subdivisions);
        for (float v : palmVertices) {
            vertices.add(v);
        }
        
        float fingerBaseY = centerY + palmDepth;
        float fingerZ = centerZ + size * 0.3f;
        
        float[] indexVertices = createSmoothTaperedCylinder(centerX - size * 0.6f, fingerBaseY, fingerZ, 
                                                              size * 0.35f, size * 0.25f, size * 1.0f, subdivisions);
        for (float v : indexVertices) {
            vertices.add(v);
        }
        
        float[] thumbVertices = createSmoothTaperedCylinder(centerX + size * 0.7f, centerY + size * 0.2f, centerZ + palmDepth, 
                                                              size * 0.28f, size * 0.2f, size * 1.3f, subdivisions);
        for (float v : thumbVertices) {
            vertices.add(v);
        }
        
        float[] middleVertices = createSmoothTaperedCylinder(centerX + palmHeight, centerY, centerZ + size * 0.35f, 
                                                               size * 0.3f, size * 0.22f, size * 1.45f, subdivisions);
        for (float v : middleVertices) {
            vertices.add(v);
        }
        
        float[] ringVertices = createSmoothTaperedCylinder(centerX + size * 0.7f, centerY - size * 0.25f, fingerZ, 
                                                             size * 0.28f, size * 0.2f, size * 1.25f, subdivisions);
        for (float v : ringVertices) {
            vertices.add(v);
        }
        
        float[] pinkyVertices = createSmoothTaperedCylinder(centerX + size * 0.45f, centerY - size * 0.45f, centerZ + size * 0.25f, 
                                                              size * 0.22f, size * 0.16f, size * 1.0f, subdivisions);
        for (float v : pinkyVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side: quadriceps frustum, knee, shin and ankle, all at x = centerX ± 0.14. With
     * centerY -0.1 and length 1.1, the quad spans about -0.21 to 0.34, the knee sits at -0.232,
     * the shin spans about -0.73 to -0.24 and the ankle sits at -0.76.
     */
    private float[] createAnatomicalLegs(float centerX, float centerY, float centerZ,
                                          float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float leftQuadX = centerX - 0.14f;
        float quadHeight = length * 0.5f;
        float quadY = centerY + length * 0.15f;
        
        float[] leftQuadVertices = createSmoothTaperedCylinder(leftQuadX, quadY, centerZ, 0.16f, 0.13f, quadHeight, subdivisions);
        for (float v : leftQuadVertices) {
            vertices.add(v);
        }
        
        float kneeY = centerY - length * 0.12f;
        float[] leftKneeVertices = createSmoothEllipsoid(leftQuadX, kneeY, centerZ, 0.1f, 0.08f, 0.1f, subdivisions / 2);
        for (float v : leftKneeVertices) {
            vertices.add(v);
        }
        
        float shinHeight = length * 0.45f;
        float shinY = centerY - length * 0.35f;
        float[] leftShinVertices = createSmoothTaperedCylinder(leftQuadX, shinY, centerZ, 0.11f, 0.075f, shinHeight, subdivisions);
        for (float v : leftShinVertices) {
            vertices.add(v);
        }
        
        float ankleY = centerY - length * 0.6f;
        float[] leftAnkleVertices = createSmoothEllipsoid(leftQuadX, ankleY, centerZ, 0.065f, 0.05f, 0.065f, subdivisions / 2);
        for (float v : leftAnkleVertices) {
            vertices.add(v);
        }
        
        float rightQuadX = centerX + 0.14f;
        float[] rightQuadVertices = createSmoothTaperedCylinder(rightQuadX, quadY, centerZ, 0.16f, 0.13f, quadHeight, subdivisions);
        for (float v : rightQuadVertices) {
            vertices.add(v);
        }
        
        float[] rightKneeVertices = createSmoothEllipsoid(rightQuadX, kneeY, centerZ, 0.1f, 0.08f, 0.1f, subdivisions / 2);
        for (float v : rightKneeVertices) {
            vertices.add(v);
        }
        
        float[] rightShinVertices = createSmoothTaperedCylinder(rightQuadX, shinY, centerZ, 0.11f, 0.075f, shinHeight, subdivisions);
        for (float v : rightShinVertices) {
            vertices.add(v);
        }
        
        float[] rightAnkleVertices = createSmoothEllipsoid(rightQuadX, ankleY, centerZ, 0.065f, 0.05f, 0.065f, subdivisions / 2);
        for (float v : rightAnkleVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side: a foot ellipsoid with a Z semi-axis of 0.45 length centered 0.15 length
     * forward, an ankle 0.25 length behind center, and toes at centerZ + footLength. The toes are
     * placed from centerZ, not footZ, so with length 0.3 they sit at z 0.135 while the foot
     * reaches 0.045 + 0.135 = 0.18.
     */
    private float[] createAnatomicalFeet(float centerX, float centerY, float centerZ,
                                          float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float leftFootX = centerX - 0.14f;
        float footY = centerY;
        float footZ = centerZ + length * 0.15f;
        float footLength = length * 0.45f;
        float footWidth = 0.11f;
        float footHeight = 0.06f;
        
        float[] leftFootVertices = createSmoothEllipsoid(leftFootX, footY, footZ, footWidth, footHeight, footLength, subdivisions);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float ankleZ = centerZ - length * 0.25f;
        float[] leftAnkleVertices = createSmoothEllipsoid(leftFootX, footY, ankleZ, 0.08f, 0.05f, 0.08f, subdivisions / 2);
        for (float v : leftAnkleVertices) {
            vertices.add(v);
        }
        
        float toesZ = centerZ + footLength;
        float[] leftToesVertices = createAnatomicalToes(leftFootX, footY, toesZ, 0.07f, subdivisions);
        for (float v : leftToesVertices) {
            vertices.add(v);
        }
        
        float rightFootX = centerX + 0.14f;
        float[] rightFootVertices = createSmoothEllipsoid(rightFootX, footY, footZ, footWidth, footHeight, footLength, subdivisions);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        float[] rightAnkleVertices = createSmoothEllipsoid(rightFootX, footY, ankleZ, 0.08f, 0.05f, 0.08f, subdivisions / 2);
        for (float v : rightAnkleVertices) {
            vertices.add(v);
        }
        
        float[] rightToesVertices = createAnatomicalToes(rightFootX, footY, toesZ, 0.07f, subdivisions);
        for (float v : rightToesVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Five vertical frustums at X offsets of -0.4, -0.15, 0.08, 0.28 and 0.45 size. Apart from the
     * big toe at 0.7 size, lengths fall from 0.85 to 0.55 size. The fourth toe's offset reuses
     * bigToeRadius.
     */
    private float[] createAnatomicalToes(float centerX, float centerY, float centerZ,
                                          float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float bigToeLength = size * 0.7f;
        float bigToeRadius = size * 0.28f;
        float[] bigToeVertices = createSmoothTaperedCylinder(centerX - size * 0.4f, centerY, centerZ, 
                                                              size * 0.35f, bigToeRadius, bigToeLength, subdivisions);
        for (float v : bigToeVertices) {
            vertices.add(v);
        }
        
        float toe2Length = size * 0.85f;
        float[] toe2Vertices = createSmoothTaperedCylinder(centerX - size * 0.15f, centerY, centerZ, 
                                                             bigToeRadius, size * 0.22f, toe2Length, subdivisions);
        for (float v : toe2Vertices) {
            vertices.add(v);
        }
        
        float toe3Length = size * 0.75f;
        float[] toe3Vertices = createSmoothTaperedCylinder(centerX + size * 0.08f, centerY, centerZ, 
                                                             size * 0.26f, size * 0.2f, toe3Length, subdivisions);
        for (float v : toe3Vertices) {
            vertices.add(v);
        }
        
        float toe4Length = size * 0.65f;
        float[] toe4Vertices = createSmoothTaperedCylinder(centerX + bigToeRadius, centerY, centerZ, 
                                                             size * 0.24f, size * 0.18f, toe4Length, subdivisions);
        for (float v : toe4Vertices) {
            vertices.add(v);
        }
        
        float toe5Length = size * 0.55f;
        float[] toe5Vertices = createSmoothTaperedCylinder(centerX + size * 0.45f, centerY, centerZ, 
                                                             size * 0.2f, size * 0.15f, toe5Length, subdivisions);
        for (float v : toe5Vertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same algorithm and output as createEllipsoid for identical arguments; subdivisions must
     * likewise be positive.
     */
    private float[] createSmoothEllipsoid(float centerX, float centerY, float centerZ,
                                           float radiusX, float radiusY, float radiusZ, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i <= subdivisions; i++) {
            float lat0 = (float) Math.PI * (-0.5f + (float) (i - 1) / subdivisions);
            float z0 = (float) Math.sin(lat0) * radiusZ;
            float zr0 = (float) Math.cos(lat0);
            
            float lat1 = (float) Math.PI * (-0.5f + (float) i / subdivisions);
            float z1 = (float) Math.sin(lat1) * radiusZ;
            float zr1 = (float) Math.cos(lat1);
            
            for (int j = 0; j <= subdivisions; j++) {
                float lng = 2 * (float) Math.PI * (float) (j - 1) / subdivisions;
                float x = (float) Math.cos(lng) * radiusX;
                float y = (float) Math.sin(lng) * radiusY;
                
                vertices.add(centerX + x * zr0);
                vertices.add(centerY + y * zr0);
                vertices.add(centerZ + z0);
                
                vertices.add(centerX + x * zr1);
                vertices.add(centerY + y * zr1);
                vertices.add(centerZ + z1);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same triangles and values as createTaperedCylinder. The sines and cosines are computed once
     * per wedge and shared by both rings.
     */
    private float[] createSmoothTaperedCylinder(float centerX, float centerY, float centerZ,
                                                  float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i < subdivisions; i++) {
            float angle1 = 2 * (float) Math.PI * (float) i / subdivisions;
            float angle2 = 2 * (float) Math.PI * (float) (i + 1) / subdivisions;
            
            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);
            
            float x1Top = cos1 * radiusTop;
            float z1Top = sin1 * radiusTop;
            float x2Top = cos2 * radiusTop;
            float z2Top = sin2 * radiusTop;
            
            float x1Bottom = cos1 * radiusBottom;
            float z1Bottom = sin1 * radiusBottom;
            float x2Bottom = cos2 * radiusBottom;
            float z2Bottom = sin2 * radiusBottom;
            
            float topY = centerY + height / 2;
            float bottomY = centerY - height / 2;
            
            vertices.add(centerX + x1Top);
            vertices.add(topY);
            vertices.add(centerZ + z1Top);
            
            vertices.add(centerX + x2Top);
            vertices.add(topY);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x2Top);
            vertices.add(topY);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x2Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z2Bottom);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Writes one RGBA value into every four-float slot. colors.length must be a multiple of 4;
     * otherwise the last partial slot indexes past the end and throws.
     */
    private void fillColorArray(float[] colors, float r, float g, float b, float a) {
        for (int i = 0; i < colors.length; i += 4) {
            colors[i] = r;
            colors[i + 1] = g;
            colors[i + 2] = b;
            colors[i + 3] = a;
        }
    }

    /**
     * Draws one random offset in [-0.025, 0.025) per vertex and applies it at full, 0.8 and 0.6
     * strength to red, green and blue, so blue moves least. Each channel is then clamped to 0..1;
     * alpha is copied unchanged.
     */
    private void fillSkinColorArray(float[] colors, float r, float g, float b, float a) {
        for (int i = 0; i < colors.length; i += 4) {
            // Math.random() returns a value in [0, 1), so the tint differs on every call and
            // between constructions.
            float variation = (float) (Math.random() * 0.05f - 0.025f);
            colors[i] = Math.max(0.0f, Math.min(1.0f, r + variation));
            colors[i + 1] = Math.max(0.0f, Math.min(1.0f, g + variation * 0.8f));
            colors[i + 2] = Math.max(0.0f, Math.min(1.0f, b + variation * 0.6f));
            colors[i + 3] = a;
        }
    }

    /**
     * For each vertex, a brightness offset in [-0.04, 0.04) moves all three channels, and a warmth
     * offset in [-0.03, 0.03) pushes green and blue the other way. Each channel is then clamped to
     * a band (red 0.85 to 1.0, green 0.65 to 0.9, blue 0.55 to 0.8), so base colors outside those
     * bands are pulled into them.
     */
    private void fillProfessionalSkinColor(float[] colors, float r, float g, float b, float a) {
        for (int i = 0; i < colors.length; i += 4) {
            float variation = (float) (Math.random() * 0.08f - 0.04f);
            float warmth = (float) (Math.random() * 0.06f - 0.03f);
            
            float newR = Math.max(0.85f, Math.min(1.0f, r + variation));
            float newG = Math.max(0.65f, Math.min(0.9f, g + variation - warmth * 0.3f));
            float newB = Math.max(0.55f, Math.min(0.8f, b + variation - warmth * 0.6f));
            
            colors[i] = newR;
            colors[i + 1] = newG;
            colors[i + 2] = newB;
            colors[i + 3] = a;
        }
    }

    /**
     * Skull, jaw, nose, ears, mouth, eyebrows and chin ellipsoids. The eyebrows and chin use
     * subdivisions / 3, so any value below 3 gives them a count of zero, and the ellipsoid's float
     * division then produces NaN coordinates.
     */
    private float[] createProfessionalHead(float centerX, float centerY, float centerZ,
                                           float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float skullWidth = size * 1.0f;
        float skullHeight = size * 1.15f;
        float skullDepth = size * 1.0f;
        float skullY = centerY;
        float[] skullVertices = createProfessionalEllipsoid(centerX, skullY, centerZ, skullWidth, skullHeight, skullDepth, subdivisions);
        for (float v : skullVertices) {
            vertices.add(v);
        }
        
        float jawWidth = skullWidth * 0.9f;
        float jawHeight = size * 0.85f;
        float jawDepth = skullDepth * 0.95f;
        float jawY = centerY - size * 0.2f;
        float jawZ = centerZ + size * 0.05f;
        float[] jawVertices = createProfessionalEllipsoid(centerX, jawY, jawZ, jawWidth, jawHeight, jawDepth, subdivisions);
        for (float v : jawVertices) {
            vertices.add(v);
        }
        
        float noseWidth = size * 0.55f;
        float noseHeight = size * 0.35f;
        float noseDepth = size * 0.55f;
        float noseY = centerY - size * 0.6f;
        float noseZ = centerZ + size * 0.1f;
        float[] noseVertices = createProfessionalEllipsoid(centerX, noseY, noseZ, noseWidth, noseHeight, noseDepth, subdivisions / 2);
        for (float v : noseVertices) {
            vertices.add(v);
        }
        
        float earWidth = size * 0.18f;
        float earHeight = size * 0.28f;
        float earDepth = size * 0.09f;
        float earY = centerY - size * 0.1f;
        float earOffsetX = size * 0.95f;
        float[] leftEarVertices = createProfessionalEllipsoid(centerX - earOffsetX, earY, centerZ, earWidth, earHeight, earDepth, subdivisions / 2);
        for (float v : leftEarVertices) {
            vertices.add(v);
        }
        float[] rightEarVertices = createProfessionalEllipsoid(centerX + earOffsetX, earY, centerZ, earWidth, earHeight, earDepth, subdivisions / 2);
        for (float v : rightEarVertices) {
            vertices.add(v);
        }
        
        float mouthWidth = size * 0.15f;
        float mouthHeight = size * 0.22f;
        float mouthDepth = size * 0.18f;
        float mouthY = centerY - size * 0.25f;
        float mouthZ = centerZ + size * 0.8f;
        float[] mouthVertices = createProfessionalEllipsoid(centerX, mouthY, mouthZ, mouthWidth, mouthHeight, mouthDepth, subdivisions / 2);
        for (float v : mouthVertices) {
            vertices.add(v);
        }
        
        float eyebrowWidth = size * 0.08f;
        float eyebrowHeight = size * 0.12f;
        float eyebrowDepth = size * 0.05f;
        float eyebrowY = centerY + size * 0.1f;
        float eyebrowZ = centerZ + size * 0.75f;
        float[] leftEyebrowVertices = createProfessionalEllipsoid(centerX - size * 0.35f, eyebrowY, eyebrowZ, eyebrowWidth, eyebrowHeight, eyebrowDepth, subdivisions / 3);
        for (float v : leftEyebrowVertices) {
            vertices.add(v);
        }
        float[] rightEyebrowVertices = createProfessionalEllipsoid(centerX + size * 0.35f, eyebrowY, eyebrowZ, eyebrowWidth, eyebrowHeight, eyebrowDepth, subdivisions / 3);
        for (float v : rightEyebrowVertices) {
            vertices.add(v);
        }
        
        float chinWidth = size * 0.2f;
        float chinHeight = size * 0.08f;
        float chinDepth = size * 0.05f;
        float chinY = centerY - size * 0.4f;
        float chinZ = centerZ + size * 0.7f;
        float[] chinVertices = createProfessionalEllipsoid(centerX, chinY, chinZ, chinWidth, chinHeight, chinDepth, subdivisions / 3);
        for (float v : chinVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A column frustum plus four muscle ellipsoids stepping down from the top. Each is moved back
     * by 0.35 of its interpolated radius and uses half the subdivisions.
     */
    private float[] createProfessionalNeck(float centerX, float centerY, float centerZ,
                                            float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] columnVertices = createProfessionalTaperedCylinder(centerX, centerY, centerZ, radiusTop, radiusBottom, height, subdivisions);
        for (float v : columnVertices) {
            vertices.add(v);
        }
        
        int sternocleidomastoid = 4;
        for (int i = 0; i < sternocleidomastoid; i++) {
            // Muscle centers sit at the top and at 1/4, 1/2 and 3/4 of the height down; none
            // reaches the bottom edge.
            float muscleY = centerY + height / 2 - (i * height / sternocleidomastoid);
            float muscleRadius = radiusTop + (radiusBottom - radiusTop) * (i / (float) sternocleidomastoid);
            float muscleOffset = muscleRadius * 0.35f;
            
            float[] musclePair = createProfessionalEllipsoid(centerX, muscleY, centerZ - muscleOffset, 
                                                              muscleRadius * 1.1f, muscleRadius * 0.45f, muscleRadius * 0.85f, subdivisions / 2);
            for (float v : musclePair) {
                vertices.add(v);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side: a deltoid frustum at 0.45 width, a clavicle at 0.5 width and a tip at 0.55
     * width. The Y and Z shifts of 0.03 and 0.06 are absolute, so they do not scale with width.
     */
    private float[] createProfessionalShoulders(float centerX, float centerY, float centerZ,
                                                 float width, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float deltoidHeight = width * 0.55f;
        float widthOffset = width * 0.45f;
        float shoulderY = centerY + 0.03f;
        float shoulderZ = centerZ + 0.06f;
        
        float[] leftDeltoidVertices = createProfessionalTaperedCylinder(centerX - widthOffset, shoulderY, shoulderZ, 
                                                                         width * 0.09f, width * 0.07f, deltoidHeight, subdivisions);
        for (float v : leftDeltoidVertices) {
            vertices.add(v);
        }
        
        float[] rightDeltoidVertices = createProfessionalTaperedCylinder(centerX + widthOffset, shoulderY, shoulderZ, 
                                                                          width * 0.09f, width * 0.07f, deltoidHeight, subdivisions);
        for (float v : rightDeltoidVertices) {
            vertices.add(v);
        }
        
        float clavicleOffsetX = width * 0.5f;
        float clavicleHeight = width * 0.14f;
        float clavicleY = centerY - 0.06f;
        float clavicleZ = centerZ - 0.06f;
        
        float[] leftClavicleVertices = createProfessionalEllipsoid(centerX - clavicleOffsetX, clavicleY, clavicleZ, 
                                                                    width * 0.2f, clavicleHeight, width * 0.09f, subdivisions);
        for (float v : leftClavicleVertices) {
            vertices.add(v);
        }
        
        float[] rightClavicleVertices = createProfessionalEllipsoid(centerX + clavicleOffsetX, clavicleY, clavicleZ, 
                                                                     width * 0.2f, clavicleHeight, width * 0.09f, subdivisions);
        for (float v : rightClavicleVertices) {
            vertices.add(v);
        }
        
        float tipOffsetX = width * 0.55f;
        float tipY = centerY;
        float tipZ = centerZ;
        
        float[] leftTipVertices = createProfessionalEllipsoid(centerX - tipOffsetX, tipY, tipZ, 
                                                               width * 0.24f, width * 0.16f, width * 0.2f, subdivisions);
        for (float v : leftTipVertices) {
            vertices.add(v);
        }
        
        float[] rightTipVertices = createProfessionalEllipsoid(centerX + tipOffsetX, tipY, tipZ, 
                                                                width * 0.24f, width * 0.16f, width * 0.2f, subdivisions);
        for (float v : rightTipVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Chest, two pectorals, abdomen, four rib bands, belly and pelvis. With height 1.0, the ribs
     * sit at -0.1, 0.02, 0.14 and 0.26 from center, the belly 0.38 below it, and the pelvis 0.5
     * below, since it reuses chestHeight as its offset.
     */
    private float[] createProfessionalTorso(float centerX, float centerY, float centerZ,
                                             float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float chestHeight = height * 0.5f;
        float chestY = centerY + height * 0.3f;
        float[] chestVertices = createProfessionalEllipsoid(centerX, chestY, centerZ, width, chestHeight, depth, subdivisions);
        for (float v : chestVertices) {
            vertices.add(v);
        }
        
        float pectoralWidth = width * 0.4f;
        float pectoralHeight = height * 0.22f;
        float pectoralY = centerY + height * 0.38f;
        float pectoralZ = centerZ + depth * 0.35f;
        
        float[] leftPectoralVertices = createProfessionalEllipsoid(centerX - width * 0.35f, pectoralY, pectoralZ, 
                                                                     pectoralWidth, pectoralHeight, depth * 0.28f, subdivisions);
        for (float v : leftPectoralVertices) {
            vertices.add(v);
        }
        
        float[] rightPectoralVertices = createProfessionalEllipsoid(centerX + width * 0.35f, pectoralY, pectoralZ, 
                                                                      pectoralWidth, pectoralHeight, depth * 0.28f, subdivisions);
        for (float v : rightPectoralVertices) {
            vertices.add(v);
        }
        
        float abdomenHeight = height * 0.38f;
        float abdomenY = centerY;
        float[] abdomenVertices = createProfessionalEllipsoid(centerX, abdomenY, centerZ, width * 0.88f, abdomenHeight, depth * 0.95f, subdivisions);
        for (float v : abdomenVertices) {
            vertices.add(v);
        }
        
        int rib_segments = 4;
        for (int i = 0; i < rib_segments; i++) {
            float ribY = centerY - height * 0.1f + i * height * 0.12f;
            float ribZ = centerZ + depth * 0.4f;
            float[] ribVertices = createProfessionalEllipsoid(centerX, ribY, ribZ, width * 0.55f, height * 0.09f, depth * 0.18f, subdivisions / 2);
            for (float v : ribVertices) {
                vertices.add(v);
            }
        }
        
        float bellyHeight = height * 0.28f;
        float bellyY = centerY - abdomenHeight;
        float[] bellyVertices = createProfessionalEllipsoid(centerX, bellyY, centerZ, width * 0.72f, bellyHeight, depth * 0.8f, subdivisions);
        for (float v : bellyVertices) {
            vertices.add(v);
        }
        
        float pelvisHeight = height * 0.18f;
        float pelvisY = centerY - chestHeight;
        float[] pelvisVertices = createProfessionalEllipsoid(centerX, pelvisY, centerZ, width * 0.78f, pelvisHeight, depth * 0.65f, subdivisions);
        for (float v : pelvisVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same chain as createAnatomicalArms, with wider offsets (0.4 to 0.56), thicker pieces and a
     * 0.07 hand. The pieces sit at +0.12, -0.1, -0.28, -0.48 and -0.55 length from centerY.
     */
    private float[] createProfessionalArms(float centerX, float centerY, float centerZ,
                                            float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float upperArmY = centerY + length * 0.12f;
        float upperArmHeight = length * 0.45f;
        
        float[] leftBicepVertices = createProfessionalTaperedCylinder(centerX - 0.4f, upperArmY, centerZ, 0.12f, 0.1f, upperArmHeight, subdivisions);
        for (float v : leftBicepVertices) {
            vertices.add(v);
        }
        
        float elbowY = centerY - length * 0.1f;
        float[] leftElbowVertices = createProfessionalEllipsoid(centerX - 0.42f, elbowY, centerZ, 0.09f, 0.07f, 0.09f, subdivisions / 2);
        for (float v : leftElbowVertices) {
            vertices.add(v);
        }
        
        float forearmHeight = length * 0.4f;
        float forearmY = centerY - length * 0.28f;
        float[] leftForearmVertices = createProfessionalTaperedCylinder(centerX - 0.48f, forearmY, centerZ, 0.1f, 0.07f, forearmHeight, subdivisions);
        for (float v : leftForearmVertices) {
            vertices.add(v);
        }
        
        float wristY = centerY - length * 0.48f;
        float[] leftWristVertices = createProfessionalEllipsoid(centerX - 0.52f, wristY, centerZ, 0.06f, 0.045f, 0.06f, subdivisions / 2);
        for (float v : leftWristVertices) {
            vertices.add(v);
        }
        
        float handY = centerY - length * 0.55f;
        float[] leftHandVertices = createProfessionalHand(centerX - 0.56f, handY, centerZ, 0.07f, subdivisions);
        for (float v : leftHandVertices) {
            vertices.add(v);
        }
        
        float[] rightBicepVertices = createProfessionalTaperedCylinder(centerX + 0.4f, upperArmY, centerZ, 0.12f, 0.1f, upperArmHeight, subdivisions);
        for (float v : rightBicepVertices) {
            vertices.add(v);
        }
        
        float[] rightElbowVertices = createProfessionalEllipsoid(centerX + 0.42f, elbowY, centerZ, 0.09f, 0.07f, 0.09f, subdivisions / 2);
        for (float v : rightElbowVertices) {
            vertices.add(v);
        }
        
        float[] rightForearmVertices = createProfessionalTaperedCylinder(centerX + 0.48f, forearmY, centerZ, 0.1f, 0.07f, forearmHeight, subdivisions);
        for (float v : rightForearmVertices) {
            vertices.add(v);
        }
        
        float[] rightWristVertices = createProfessionalEllipsoid(centerX + 0.52f, wristY, centerZ, 0.06f, 0.045f, 0.06f, subdivisions / 2);
        for (float v : rightWristVertices) {
            vertices.add(v);
        }
        
        float[] rightHandVertices = createProfessionalHand(centerX + 0.56f, handY, centerZ, 0.07f, subdivisions);
        for (float v : rightHandVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Palm semi-axes are 1.5, 1.0 and 0.45 size. Finger bases are raised by palmDepth, and the
     * middle finger's X offset reuses palmHeight, which equals size here.
     */
    private float[] createProfessionalHand(float centerX, float centerY, float centerZ,
                                            float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float palmHeight = size * 1.0f;
        float palmDepth = size * 0.45f;
        float[] palmVertices = createProfessionalEllipsoid(centerX, centerY, centerZ, size * 1.5f, palmHeight, palmDepth, subdivisions);
        for (float v : palmVertices) {
            vertices.add(v);
        }
        
        float fingerBaseY = centerY + palmDepth;
        float fingerZ = centerZ + size * 0.35f;
        
        float[] indexVertices = createProfessionalTaperedCylinder(centerX - size * 0.7f, fingerBaseY, fingerZ, 
                                                                   size * 0.4f, size * 0.3f, size * 1.1f, subdivisions);
        for (float v : indexVertices) {
            vertices.add(v);
        }
        
        float thumbY = centerY + size * 0.25f;
        float[] thumbVertices = createProfessionalTaperedCylinder(centerX + size * 0.8f, thumbY, centerZ + palmDepth, 
                                                                   size * 0.3f, size * 0.22f, size * 1.4f, subdivisions);
        for (float v : thumbVertices) {
            vertices.add(v);
        }
        
        float[] middleVertices = createProfessionalTaperedCylinder(centerX + palmHeight, centerY, centerZ + size * 0.4f, 
                                                                    size * 0.32f, size * 0.24f, size * 1.55f, subdivisions);
        for (float v : middleVertices) {
            vertices.add(v);
        }
        
        float ringY = centerY - size * 0.28f;
        float[] ringVertices = createProfessionalTaperedCylinder(centerX + size * 0.8f, ringY, fingerZ, 
                                                                  size * 0.3f, size * 0.22f, size * 1.35f, subdivisions);
        for (float v : ringVertices) {
            vertices.add(v);
        }
        
        float pinkyX = centerX + size * 0.5f;
        float pinkyY = centerY - size * 0.5f;
        float pinkyZ = centerZ + size * 0.3f;
        float[] pinkyVertices = createProfessionalTaperedCylinder(pinkyX, pinkyY, pinkyZ, 
                                                                   size * 0.24f, size * 0.18f, size * 1.1f, subdivisions);
        for (float v : pinkyVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side at x = centerX ± 0.16: a quad frustum 0.55 length tall centered 0.18 length up,
     * a knee 0.1 length down, a shin 0.5 length tall centered 0.38 length down and an ankle 0.65
     * length down. Knees and ankles use half the subdivisions.
     */
    private float[] createProfessionalLegs(float centerX, float centerY, float centerZ,
                                            float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float leftQuadX = centerX - 0.16f;
        float quadHeight = length * 0.55f;
        float quadY = centerY + length * 0.18f;
        
        float[] leftQuadVertices = createProfessionalTaperedCylinder(leftQuadX, quadY, centerZ, 
                                                                      0.17f, 0.14f, quadHeight, subdivisions);
        for (float v : leftQuadVertices) {
            vertices.add(v);
        }
        
        float kneeY = centerY - length * 0.1f;
        float[] leftKneeVertices = createProfessionalEllipsoid(leftQuadX, kneeY, centerZ, 0.11f, 0.09f, 0.11f, subdivisions / 2);
        for (float v : leftKneeVertices) {
            vertices.add(v);
        }
        
        float shinHeight = length * 0.50f;
        float shinY = centerY - length * 0.38f;
        float[] leftShinVertices = createProfessionalTaperedCylinder(leftQuadX, shinY, centerZ, 
                                                                      0.12f, 0.08f, shinHeight, subdivisions);
        for (float v : leftShinVertices) {
            vertices.add(v);
        }
        
        float ankleY = centerY - length * 0.65f;
        float[] leftAnkleVertices = createProfessionalEllipsoid(leftQuadX, ankleY, centerZ, 0.07f, 0.055f, 0.07f, subdivisions / 2);
        for (float v : leftAnkleVertices) {
            vertices.add(v);
        }
        
        float rightQuadX = centerX + 0.16f;
        float[] rightQuadVertices = createProfessionalTaperedCylinder(rightQuadX, quadY, centerZ, 
                                                                       0.17f, 0.14f, quadHeight, subdivisions);
        for (float v : rightQuadVertices) {
            vertices.add(v);
        }
        
        float[] rightKneeVertices = createProfessionalEllipsoid(rightQuadX, kneeY, centerZ, 0.11f, 0.09f, 0.11f, subdivisions / 2);
        for (float v : rightKneeVertices) {
            vertices.add(v);
        }
        
        float[] rightShinVertices = createProfessionalTaperedCylinder(rightQuadX, shinY, centerZ, 
                                                                       0.12f, 0.08f, shinHeight, subdivisions);
        for (float v : rightShinVertices) {
            vertices.add(v);
        }
        
        float[] rightAnkleVertices = createProfessionalEllipsoid(rightQuadX, ankleY, centerZ, 0.07f, 0.055f, 0.07f, subdivisions / 2);
        for (float v : rightAnkleVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * On each side: a foot ellipsoid 0.18 length forward with a Z semi-axis of 0.5 length, an
     * ankle 0.28 length back, and size-0.08 toes at centerZ + footLength.
     */
    private float[] createProfessionalFeet(float centerX, float centerY, float centerZ,
                                            float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float leftFootX = centerX - 0.16f;
        float footY = centerY;
        float footZ = centerZ + length * 0.18f;
        float footLength = length * 0.5f;
        float footWidth = 0.12f;
        float footHeight = 0.065f;
        
        float[] leftFootVertices = createProfessionalEllipsoid(leftFootX, footY, footZ, footWidth, footHeight, footLength, subdivisions);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float ankleZ = centerZ - length * 0.28f;
        float[] leftAnkleVertices = createProfessionalEllipsoid(leftFootX, footY, ankleZ, 0.09f, 0.055f, 0.09f, subdivisions / 2);
        for (float v : leftAnkleVertices) {
            vertices.add(v);
        }
        
        float toesZ = centerZ + footLength;
        float[] leftToesVertices = createProfessionalToes(leftFootX, footY, toesZ, 0.08f, subdivisions);
        for (float v : leftToesVertices) {
            vertices.add(v);
        }
        
        float rightFootX = centerX + 0.16f;
        float[] rightFootVertices = createProfessionalEllipsoid(rightFootX, footY, footZ, footWidth, footHeight, footLength, subdivisions);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        float[] rightAnkleVertices = createProfessionalEllipsoid(rightFootX, footY, ankleZ, 0.09f, 0.055f, 0.09f, subdivisions / 2);
        for (float v : rightAnkleVertices) {
            vertices.add(v);
        }
        
        float[] rightToesVertices = createProfessionalToes(rightFootX, footY, toesZ, 0.08f, subdivisions);
        for (float v : rightToesVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Five vertical frustums from -0.45 to +0.5 size along X, with top radii falling from 0.38 to
     * 0.22 size. The second toe is the longest, at 0.9 size.
     */
    private float[] createProfessionalToes(float centerX, float centerY, float centerZ,
                                            float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float bigToeWidth = size * 0.38f;
        float bigToeHeight = size * 0.75f;
        float[] bigToeVertices = createProfessionalTaperedCylinder(centerX - size * 0.45f, centerY, centerZ, 
                                                                    bigToeWidth, size * 0.3f, bigToeHeight, subdivisions);
        for (float v : bigToeVertices) {
            vertices.add(v);
        }
        
        float toe2Width = size * 0.3f;
        float toe2Height = size * 0.9f;
        float[] toe2Vertices = createProfessionalTaperedCylinder(centerX - size * 0.18f, centerY, centerZ, 
                                                                   toe2Width, size * 0.24f, toe2Height, subdivisions);
        for (float v : toe2Vertices) {
            vertices.add(v);
        }
        
        float toe3Width = size * 0.28f;
        float toe3Height = size * 0.8f;
        float[] toe3Vertices = createProfessionalTaperedCylinder(centerX + size * 0.1f, centerY, centerZ, 
                                                                   toe3Width, size * 0.22f, toe3Height, subdivisions);
        for (float v : toe3Vertices) {
            vertices.add(v);
        }
        
        float toe4Width = size * 0.26f;
        float toe4Height = size * 0.7f;
        float[] toe4Vertices = createProfessionalTaperedCylinder(centerX + size * 0.32f, centerY, centerZ, 
                                                                   toe4Width, size * 0.2f, toe4Height, subdivisions);
        for (float v : toe4Vertices) {
            vertices.add(v);
        }
        
        float pinkyWidth = size * 0.22f;
        float pinkyHeight = size * 0.6f;
        float[] pinkyVertices = createProfessionalTaperedCylinder(centerX + size * 0.5f, centerY, centerZ, 
                                                                    pinkyWidth, size * 0.16f, pinkyHeight, subdivisions);
        for (float v : pinkyVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same algorithm and output as createEllipsoid.
     */
    private float[] createProfessionalEllipsoid(float centerX, float centerY, float centerZ,
                                                 float radiusX, float radiusY, float radiusZ, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i <= subdivisions; i++) {
            float lat0 = (float) Math.PI * (-0.5f + (float) (i - 1) / subdivisions);
            float z0 = (float) Math.sin(lat0) * radiusZ;
            float zr0 = (float) Math.cos(lat0);
            
            float lat1 = (float) Math.PI * (-0.5f + (float) i / subdivisions);
            float z1 = (float) Math.sin(lat1) * radiusZ;
            float zr1 = (float) Math.cos(lat1);
            
            for (int j = 0; j <= subdivisions; j++) {
                float lng = 2 * (float) Math.PI * (float) (j - 1) / subdivisions;
                float x = (float) Math.cos(lng) * radiusX;
                float y = (float) Math.sin(lng) * radiusY;
                
                vertices.add(centerX + x * zr0);
                vertices.add(centerY + y * zr0);
                vertices.add(centerZ + z0);
                
                vertices.add(centerX + x * zr1);
                vertices.add(centerY + y * zr1);
                vertices.add(centerZ + z1);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same triangles and values as createSmoothTaperedCylinder.
     */
    private float[] createProfessionalTaperedCylinder(float centerX, float centerY, float centerZ,
                                                       float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i < subdivisions; i++) {
            float angle1 = 2 * (float) Math.PI * (float) i / subdivisions;
            float angle2 = 2 * (float) Math.PI * (float) (i + 1) / subdivisions;
            
            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);
            
            float x1Top = cos1 * radiusTop;
            float z1Top = sin1 * radiusTop;
            float x2Top = cos2 * radiusTop;
            float z2Top = sin2 * radiusTop;
            
            float x1Bottom = cos1 * radiusBottom;
            float z1Bottom = sin1 * radiusBottom;
            float x2Bottom = cos2 * radiusBottom;
            float z2Bottom = sin2 * radiusBottom;
            
            float topY = centerY + height / 2;
            float bottomY = centerY - height / 2;
            
            vertices.add(centerX + x1Top);
            vertices.add(topY);
            vertices.add(centerZ + z1Top);
            
            vertices.add(centerX + x2Top);
            vertices.add(topY);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x2Top);
            vertices.add(topY);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x2Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z2Bottom);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Per-vertex skin tint used by initializeModel. Each vertex takes three random draws: a
     * variation in [-0.06, 0.06) applied to all channels, a warmth in [-0.04, 0.04) subtracted
     * from green and blue, and a subsurface lift in [0, intensity) added mostly to red. Channels
     * are clamped to red 0.85 to 1.0, green 0.65 to 0.9 and blue 0.55 to 0.8; alpha is copied.
     */
    private void fillUltraRealisticSkinColor(float[] colors, float r, float g, float b, float a, float intensity) {
        for (int i = 0; i < colors.length; i += 4) {
            float variation = (float) (Math.random() * 0.12f - 0.06f);
            float warmth = (float) (Math.random() * 0.08f - 0.04f);
            // With intensity 0, this term is always 0, since Math.random() is multiplied by it.
            float subsurface = (float) (Math.random() * intensity);
            
            // For the feet (r 0.84, intensity 0.06), raw red ranges from 0.78 to just under 0.918,
            // so any draw below 0.85 is raised to 0.85. For the head (r 0.96, intensity 0.10), raw
            // red can reach about 1.05 and is capped at 1.0.
            float newR = Math.max(0.85f, Math.min(1.0f, r + variation + subsurface * 0.3f));
            float newG = Math.max(0.65f, Math.min(0.9f, g + variation - warmth * 0.3f + subsurface * 0.2f));
            float newB = Math.max(0.55f, Math.min(0.8f, b + variation - warmth * 0.6f + subsurface * 0.1f));
            
            colors[i] = newR;
            colors[i + 1] = newG;
            colors[i + 2] = newB;
            colors[i + 3] = a;
        }
    }

    /**
     * Skull and forehead use the full subdivisions; eyes, nose, cheeks and jawline use half; mouth
     * and lips use a third. With size 0.22 and 48 subdivisions, that is 4802 + 4802 + 6 × 1250 + 3
     * × 578 = 18838 vertices.
     */
    private float[] createUltraRealisticHead(float centerX, float centerY, float centerZ,
                                              float size, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float skullWidth = size;
        float skullHeight = size * 1.15f;
        float skullDepth = size * 1.0f;
        float skullY = centerY;
        float[] skullVertices = createUltraRealisticEllipsoid(centerX, skullY, centerZ, skullWidth, skullHeight, skullDepth, subdivisions);
        for (float v : skullVertices) {
            vertices.add(v);
        }
        
        // The forehead is raised 0.4 size and moved slightly forward; with size 0.22 it centers at
        // height 1.888.
        float foreheadOffsetY = size * 0.4f;
        float foreheadWidth = size * 0.85f;
        float foreheadHeight = size * 0.45f;
        float foreheadDepth = size * 0.9f;
        float foreheadY = centerY + foreheadOffsetY;
        float foreheadZ = centerZ + size * 0.05f;
        float[] foreheadVertices = createUltraRealisticEllipsoid(centerX, foreheadY, foreheadZ, foreheadWidth, foreheadHeight, foreheadDepth, subdivisions);
        for (float v : foreheadVertices) {
            vertices.add(v);
        }
        
        float eyeWidth = size * 0.25f;
        float eyeHeight = size * 0.18f;
        float eyeDepth = size * 0.12f;
        float eyeY = centerY - size * 0.1f;
        // Eyes sit 0.65 size forward and 0.6 size out to each side: x ±0.132 and z 0.143 for size
        // 0.22.
        float eyeZ = centerZ + size * 0.65f;
        float eyeOffsetX = size * 0.6f;
        float[] leftEyeVertices = createUltraRealisticEllipsoid(centerX - eyeOffsetX, eyeY, eyeZ, eyeWidth, eyeHeight, eyeDepth, subdivisions / 2);
        for (float v : leftEyeVertices) {
            vertices.add(v);
        }
        float[] rightEyeVertices = createUltraRealisticEllipsoid(centerX + eyeOffsetX, eyeY, eyeZ, eyeWidth, eyeHeight, eyeDepth, subdivisions / 2);
        for (float v : rightEyeVertices) {
            vertices.add(v);
        }
        
        float noseWidth = size * 0.12f;
        float noseHeight = size * 0.18f;
        float noseDepth = size * 0.25f;
        float noseY = centerY - size * 0.15f;
        // The nose center sits 0.85 size forward, z 0.187 for size 0.22, with its longest
        // semi-axis along Z.
        float noseZ = centerZ + size * 0.85f;
        float[] noseVertices = createUltraRealisticEllipsoid(centerX, noseY, noseZ, noseWidth, noseHeight, noseDepth, subdivisions / 2);
        for (float v : noseVertices) {
            vertices.add(v);
        }
        
        float mouthWidth = size * 0.1f;
        float mouthHeight = size * 0.12f;
        float mouthDepth = size * 0.15f;
        float mouthY = centerY - size * 0.35f;
        // The mouth center sits 0.9 size forward, the farthest forward of the head pieces; 48
        // subdivisions give it 16.
        float mouthZ = centerZ + size * 0.9f;
        float[] mouthVertices = createUltraRealisticEllipsoid(centerX, mouthY, mouthZ, mouthWidth, mouthHeight, mouthDepth, subdivisions / 3);
        for (float v : mouthVertices) {
            vertices.add(v);
        }
        
        float cheekWidth = size * 0.15f;
        float cheekHeight = size * 0.1f;
        float cheekDepth = size * 0.08f;
        // Cheeks sit above center (0.08 size up) while the eyes sit below it (0.1 size down), and
        // the cheeks are closer in, at ±0.35 size.
        float cheekY = centerY + size * 0.08f;
        float cheekZ = centerZ + size * 0.7f;
        float[] leftCheekVertices = createUltraRealisticEllipsoid(centerX - size * 0.35f, cheekY, cheekZ, cheekWidth, cheekHeight, cheekDepth, subdivisions / 2);
        for (float v : leftCheekVertices) {
            vertices.add(v);
        }
        float[] rightCheekVertices = createUltraRealisticEllipsoid(centerX + size * 0.35f, cheekY, cheekZ, cheekWidth, cheekHeight, cheekDepth, subdivisions / 2);
        for (float v : rightCheekVertices) {
            vertices.add(v);
        }
        
        float lipWidth = size * 0.22f;
        float lipHeight = size * 0.06f;
        float lipDepth = size * 0.08f;
        // The lower features stack downward: upper lip 0.45 size, lower lip 0.52 size and jawline
        // 0.65 size below center.
        float lipY = centerY - size * 0.45f;
        float lipZ = centerZ + size * 0.75f;
        float[] upperLipVertices = createUltraRealisticEllipsoid(centerX, lipY, lipZ, lipWidth, lipHeight, lipDepth, subdivisions / 3);
        for (float v : upperLipVertices) {
            vertices.add(v);
        }
        
        float lowerLipY = centerY - size * 0.52f;
        float lowerLipZ = centerZ + size * 0.73f;
        float lowerLipWidth = size * 0.24f;
        float lowerLipHeight = size * 0.08f;
        float lowerLipDepth = size * 0.06f;
        float[] lowerLipVertices = createUltraRealisticEllipsoid(centerX, lowerLipY, lowerLipZ, lowerLipWidth, lowerLipHeight, lowerLipDepth, subdivisions / 3);
        for (float v : lowerLipVertices) {
            vertices.add(v);
        }
        
        float jawlineWidth = size * 0.5f;
        float jawlineHeight = size * 0.3f;
        float jawlineDepth = size * 0.4f;
        float jawlineY = centerY - size * 0.65f;
        float jawlineZ = centerZ + size * 0.65f;
        float[] jawlineVertices = createUltraRealisticEllipsoid(centerX, jawlineY, jawlineZ, jawlineWidth, jawlineHeight, jawlineDepth, subdivisions / 2);
        for (float v : jawlineVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * A column frustum plus two muscle ellipsoids at ±0.6 radiusTop, raised 0.3 height. The
     * muscles use half the subdivisions, so 36 gives 18 and 722 vertices each.
     */
    private float[] createUltraRealisticNeck(float centerX, float centerY, float centerZ,
                                              float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float[] neckVertices = createUltraRealisticTaperedCylinder(centerX, centerY, centerZ, radiusTop, radiusBottom, height, subdivisions);
        for (float v : neckVertices) {
            vertices.add(v);
        }
        
        float sternocleidomastoidWidth = radiusTop * 0.4f;
        float sternocleidomastoidHeight = height * 0.25f;
        float sternocleidomastoidDepth = radiusTop * 0.3f;
        float sternocleidomastoidY = centerY + height * 0.3f;
        float sternocleidomastoidOffsetX = radiusTop * 0.6f;
        
        float[] leftSCMVertices = createUltraRealisticEllipsoid(centerX - sternocleidomastoidOffsetX, sternocleidomastoidY, centerZ, 
                                                                 sternocleidomastoidWidth, sternocleidomastoidHeight, sternocleidomastoidDepth, subdivisions / 2);
        for (float v : leftSCMVertices) {
            vertices.add(v);
        }
        
        float[] rightSCMVertices = createUltraRealisticEllipsoid(centerX + sternocleidomastoidOffsetX, sternocleidomastoidY, centerZ, 
                                                                  sternocleidomastoidWidth, sternocleidomastoidHeight, sternocleidomastoidDepth, subdivisions / 2);
        for (float v : rightSCMVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two deltoid ellipsoids at ±0.55 width, with semi-axes of 0.28, 0.2 and 0.25 width. For width
     * 0.48 they sit at x ±0.264.
     */
    private float[] createUltraRealisticShoulders(float centerX, float centerY, float centerZ,
                                                   float width, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float deltoidWidth = width * 0.28f;
        float deltoidHeight = width * 0.2f;
        float deltoidDepth = width * 0.25f;
        float deltoidY = centerY;
        
        float leftDeltoidX = centerX - width * 0.55f;
        float[] leftDeltoidVertices = createUltraRealisticEllipsoid(leftDeltoidX, deltoidY, centerZ, deltoidWidth, deltoidHeight, deltoidDepth, subdivisions);
        for (float v : leftDeltoidVertices) {
            vertices.add(v);
        }
        
        float rightDeltoidX = centerX + width * 0.55f;
        float[] rightDeltoidVertices = createUltraRealisticEllipsoid(rightDeltoidX, deltoidY, centerZ, deltoidWidth, deltoidHeight, deltoidDepth, subdivisions);
        for (float v : rightDeltoidVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two pectoral ellipsoids and six rib bands. With the model's values (width 0.4, height 1.0,
     * depth 0.24, center 0.8), the pectorals sit at x ±0.14, height 1.18 and z 0.096.
     */
    private float[] createUltraRealisticTorso(float centerX, float centerY, float centerZ,
                                               float width, float height, float depth, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float pectoralWidth = width * 0.45f;
        float pectoralHeight = height * 0.25f;
        float pectoralDepth = depth * 0.35f;
        float pectoralY = centerY + height * 0.38f;
        float pectoralZ = centerZ + depth * 0.4f;
        
        float leftPectoralX = centerX - width * 0.35f;
        float[] leftPectoralVertices = createUltraRealisticEllipsoid(leftPectoralX, pectoralY, pectoralZ, pectoralWidth, pectoralHeight, pectoralDepth, subdivisions);
        for (float v : leftPectoralVertices) {
            vertices.add(v);
        }
        
        float rightPectoralX = centerX + width * 0.35f;
        float[] rightPectoralVertices = createUltraRealisticEllipsoid(rightPectoralX, pectoralY, pectoralZ, pectoralWidth, pectoralHeight, pectoralDepth, subdivisions);
        for (float v : rightPectoralVertices) {
            vertices.add(v);
        }
        
        int ribSegments = 6;
        for (int i = 0; i < ribSegments; i++) {
            // Ribs rise from 0.1 height below center in steps of 0.08 height; with center 0.8 and
            // height 1.0 they sit at 0.70, 0.78 and so on up to 1.10.
            float ribY = centerY - height * 0.1f + i * height * 0.08f;
            float ribZ = centerZ + depth * 0.45f;
            float[] ribVertices = createUltraRealisticEllipsoid(centerX, ribY, ribZ, width * 0.5f, height * 0.07f, depth * 0.2f, subdivisions / 2);
            for (float v : ribVertices) {
                vertices.add(v);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * One ellipsoid per side at x ±0.4. length only raises the center, by 0.15 length.
     */
    private float[] createUltraRealisticArms(float centerX, float centerY, float centerZ,
                                              float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float armY = centerY + length * 0.15f;
        float[] leftArmVertices = createUltraRealisticEllipsoid(centerX - 0.4f, armY, centerZ, 0.14f, 0.1f, 0.14f, subdivisions);
        for (float v : leftArmVertices) {
            vertices.add(v);
        }
        
        float[] rightArmVertices = createUltraRealisticEllipsoid(centerX + 0.4f, armY, centerZ, 0.14f, 0.1f, 0.14f, subdivisions);
        for (float v : rightArmVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * One ellipsoid per side at x ±0.16. length only raises the center, by 0.25 length.
     */
    private float[] createUltraRealisticLegs(float centerX, float centerY, float centerZ,
                                              float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float thighY = centerY + length * 0.25f;
        float[] leftThighVertices = createUltraRealisticEllipsoid(centerX - 0.16f, thighY, centerZ, 0.19f, 0.12f, 0.19f, subdivisions);
        for (float v : leftThighVertices) {
            vertices.add(v);
        }
        
        float[] rightThighVertices = createUltraRealisticEllipsoid(centerX + 0.16f, thighY, centerZ, 0.19f, 0.12f, 0.19f, subdivisions);
        for (float v : rightThighVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Two ellipsoids at x ±0.16 with fixed X and Y semi-axes of 0.14 and 0.07. length sets the
     * forward shift (0.2 length) and the Z semi-axis (0.55 length): 0.06 and 0.165 for length 0.3.
     */
    private float[] createUltraRealisticFeet(float centerX, float centerY, float centerZ,
                                              float length, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        float footZ = centerZ + length * 0.2f;
        float footDepth = length * 0.55f;
        float[] leftFootVertices = createUltraRealisticEllipsoid(centerX - 0.16f, centerY, footZ, 0.14f, 0.07f, footDepth, subdivisions);
        for (float v : leftFootVertices) {
            vertices.add(v);
        }
        
        float[] rightFootVertices = createUltraRealisticEllipsoid(centerX + 0.16f, centerY, footZ, 0.14f, 0.07f, footDepth, subdivisions);
        for (float v : rightFootVertices) {
            vertices.add(v);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same algorithm and output as createEllipsoid. Every ellipsoid built at construction, for
     * every body part, comes from here.
     */
    private float[] createUltraRealisticEllipsoid(float centerX, float centerY, float centerZ,
                                                   float radiusX, float radiusY, float radiusZ, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i <= subdivisions; i++) {
            float lat0 = (float) Math.PI * (-0.5f + (float) (i - 1) / subdivisions);
            float z0 = (float) Math.sin(lat0) * radiusZ;
            float zr0 = (float) Math.cos(lat0);
            
            float lat1 = (float) Math.PI * (-0.5f + (float) i / subdivisions);
            float z1 = (float) Math.sin(lat1) * radiusZ;
            float zr1 = (float) Math.cos(lat1);
            
            for (int j = 0; j <= subdivisions; j++) {
                float lng = 2 * (float) Math.PI * (float) (j - 1) / subdivisions;
                float x = (float) Math.cos(lng) * radiusX;
                float y = (float) Math.sin(lng) * radiusY;
                
                vertices.add(centerX + x * zr0);
                vertices.add(centerY + y * zr0);
                vertices.add(centerZ + z0);
                
                vertices.add(centerX + x * zr1);
                vertices.add(centerY + y * zr1);
                vertices.add(centerZ + z1);
            }
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Same triangles and values as createSmoothTaperedCylinder; it supplies the neck column built
     * at construction.
     */
    private float[] createUltraRealisticTaperedCylinder(float centerX, float centerY, float centerZ,
                                                         float radiusTop, float radiusBottom, float height, int subdivisions) {
        List<Float> vertices = new ArrayList<>();
        
        for (int i = 0; i < subdivisions; i++) {
            float angle1 = 2 * (float) Math.PI * (float) i / subdivisions;
            float angle2 = 2 * (float) Math.PI * (float) (i + 1) / subdivisions;
            
            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);
            
            float x1Top = cos1 * radiusTop;
            float z1Top = sin1 * radiusTop;
            float x2Top = cos2 * radiusTop;
            float z2Top = sin2 * radiusTop;
            
            float x1Bottom = cos1 * radiusBottom;
            float z1Bottom = sin1 * radiusBottom;
            float x2Bottom = cos2 * radiusBottom;
            float z2Bottom = sin2 * radiusBottom;
            
            float topY = centerY + height / 2;
            float bottomY = centerY - height / 2;
            
            vertices.add(centerX + x1Top);
            vertices.add(topY);
            vertices.add(centerZ + z1Top);
            
            vertices.add(centerX + x2Top);
            vertices.add(topY);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x1Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z1Bottom);
            
            vertices.add(centerX + x2Top);
            vertices.add(topY);
            vertices.add(centerZ + z2Top);
            
            vertices.add(centerX + x2Bottom);
            vertices.add(bottomY);
            vertices.add(centerZ + z2Bottom);
        }
        
        return floatListToArray(vertices);
    }

    /**
     * Unboxes into a primitive array sized exactly to the list. Every element came from autoboxed
     * float arithmetic, so none is null.
     */
    private float[] floatListToArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Returns 12 vertices forming four triangles: the first six lie on the front plane (centerZ +
     * halfDepth) and the last six on the back plane (centerZ - halfDepth).
     */
    private float[] createBox(float centerX, float centerY, float centerZ, float width, float height, float depth) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float halfDepth = depth / 2;
        
        // 6 × 6 = 36 floats, which is twelve XYZ vertices.
        float[] vertices = new float[6 * 6];

        // Front triangles wind counterclockwise when viewed from +Z. The back ones list their
        // corners in the opposite order, so they wind counterclockwise when viewed from -Z.
        vertices[0] = centerX - halfWidth;
        vertices[1] = centerY - halfHeight;
        vertices[2] = centerZ + halfDepth;

        vertices[3] = centerX + halfWidth;
        vertices[4] = centerY - halfHeight;
        vertices[5] = centerZ + halfDepth;

        vertices[6] = centerX - halfWidth;
        vertices[7] = centerY + halfHeight;
        vertices[8] = centerZ + halfDepth;

        vertices[9] = centerX - halfWidth;
        vertices[10] = centerY + halfHeight;
        vertices[11] = centerZ + halfDepth;

        vertices[12] = centerX + halfWidth;
        vertices[13] = centerY - halfHeight;
        vertices[14] = centerZ + halfDepth;

        vertices[15] = centerX + halfWidth;
        vertices[16] = centerY + halfHeight;
        vertices[17] = centerZ + halfDepth;

        vertices[18] = centerX - halfWidth;
        vertices[19] = centerY - halfHeight;
        vertices[20] = centerZ - halfDepth;

        vertices[21] = centerX - halfWidth;
        vertices[22] = centerY + halfHeight;
        vertices[23] = centerZ - halfDepth;

        vertices[24] = centerX + halfWidth;
        vertices[25] = centerY - halfHeight;
        vertices[26] = centerZ - halfDepth;

        vertices[27] = centerX + halfWidth;
        vertices[28] = centerY - halfHeight;
        vertices[29] = centerZ - halfDepth;

        vertices[30] = centerX - halfWidth;
        vertices[31] = centerY + halfHeight;
        vertices[32] = centerZ - halfDepth;

        vertices[33] = centerX + halfWidth;
        vertices[34] = centerY + halfHeight;
        vertices[35] = centerZ - halfDepth;

        return vertices;
    }

    /**
     * Returns the live list, not a copy. Callers that reorder it or add to it change what
     * selectBodyPart and getSelectedPart iterate over.
     */
    public List<BodyPartData> getBodyParts() {
        return bodyParts;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Stored without validation; zero or negative values are kept as given.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotationX() {
        return rotationX;
    }

    /**
     * Angles are stored as given; no unit, wrapping or clamping is applied here.
     */
    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    /**
     * In one pass, selects each entry whose part matches and clears all others. Passing null
     * clears every part built by initializeModel, since each of those has a non-null part.
     */
    public void selectBodyPart(BodyPart part) {
        for (BodyPartData data : bodyParts) {
            data.setSelected(data.getPart() == part);
        }
    }

    /**
     * Clears the flag on every entry, so getColors returns per-vertex colors again for all parts.
     */
    public void deselectAll() {
        for (BodyPartData data : bodyParts) {
            data.setSelected(false);
        }
    }

    /**
     * Returns the part of the first selected entry in list order (HEAD first), or null when none
     * is selected. If several entries are flagged through setSelected, only the earliest is
     * reported.
     */
    public BodyPart getSelectedPart() {
        for (BodyPartData data : bodyParts) {
            if (data.isSelected()) {
                return data.getPart();
            }
        }
        return null;
    }
}
