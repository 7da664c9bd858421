/*
 * Serves as two records chosen by variant. Variant 1 compiles a vertex and a fragment shader into
 * a new GL program, links it and makes it current, then lists every active attribute and uniform
 * in an index-ordered array and in a name-keyed map. Variant 0 holds link text data: attributes
 * holds a CalendarItemStyle, uniforms the url and uniformByName the action description, which
 * getActionDescription and toString read back.
 */
package app.support;

import android.opengl.GLES20;

import com.android.billingclient.api.h_2;
import com.google.android.exoplayer2.audio.a_2;
import com.google.android.exoplayer2.util.GlUtil;
import com.google.android.exoplayer2.util.b;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ConsentUtils;

/**
 * Variant 1 is a linked GL shader program; variant 0 keeps link properties (text property,
 * url, action description) in the same fields.
 */
public final class ShaderProgram {
    public final int variant;
    /**
     * Holds a CalendarItemStyle in variant 0 and an a_2 array of active attributes in variant 1.
     */
    public Object attributes;
    public Serializable attributeByName;
    /**
     * A String action description in variant 0 and a HashMap from uniform name to record in
     * variant 1; getActionDescription casts it to String.
     */
    public Serializable uniformByName;
    public Serializable uniforms;
    public int programId;

    public ShaderProgram() {
        this.variant = 0;
        this.attributes = new CalendarItemStyle();
    }

    /**
     * Needs a current GL context on the calling thread. The shader is deleted right after
     * attaching; GL only marks an attached shader for deletion, so it lives until the program
     * releases it.
     */
    public static void compileAndAttachShader(int program, int shaderType, String source) throws GlUtil.GlException {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compileStatus = {0};
        // 35713 = GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, compileStatus, 0);
        b.new_(GLES20.glGetShaderInfoLog(shader) + ", source: " + source, compileStatus[0] == 1);
        GLES20.glAttachShader(program, shader);
        GLES20.glDeleteShader(shader);
        b.for_();
    }

    /**
     * Returns the index of the first zero byte, or the array length when there is none: {97, 98,
     * 0, 0} gives 2, and an empty array gives 0.
     */
    public static int findNullTerminator(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 0) {
                return i;
            }
        }
        return bytes.length;
    }

    public final String getActionDescription() {
        String str = (String) ((String) this.uniformByName);
        return str == null ? "activate" : str;
    }

    public final int enableVertexAttrib(String name) throws GlUtil.GlException {
        int location = GLES20.glGetAttribLocation(this.programId, name);
        GLES20.glEnableVertexAttribArray(location);
        b.for_();
        return location;
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("LinkProperty{linkTextProperty=");
                sb.append(((CalendarItemStyle) this.attributes).toString());
                sb.append("url=");
                sb.append((String) ((String) this.uniforms));
                sb.append("actionDescription=");
                return ConsentUtils.appendCharSuffix(sb, (String) this.uniformByName, '}');
            default:
                return super.toString();
        }
    }

    /**
     * Must run on a thread with a current GL context, and glUseProgram leaves this program bound
     * when the constructor returns, which changes the caller's GL state.
     */
    public ShaderProgram(String vertexShader, String fragmentShader) throws GlUtil.GlException {
        this.variant = 1;
        int program = GLES20.glCreateProgram();
        this.programId = program;
        b.for_();
        // 35633 = GL_VERTEX_SHADER, 35632 = GL_FRAGMENT_SHADER
        compileAndAttachShader(program, 35633, vertexShader);
        compileAndAttachShader(this.programId, 35632, fragmentShader);
        GLES20.glLinkProgram(this.programId);
        int[] linkStatus = {0};
        // 35714 = GL_LINK_STATUS
        GLES20.glGetProgramiv(this.programId, 35714, linkStatus, 0);
        b.new_("Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(this.programId), linkStatus[0] == 1);
        GLES20.glUseProgram(this.programId);
        this.attributeByName = new HashMap();
        int[] attributeCount = new int[1];
        // 35721 = GL_ACTIVE_ATTRIBUTES
        GLES20.glGetProgramiv(this.programId, 35721, attributeCount, 0);
        // The array is sized by the active attribute count, so the loop index i is the active
        // index passed to glGetActiveAttrib.
        this.attributes = new a_2[attributeCount[0]];
        for (int i = 0; i < attributeCount[0]; i++) {
            int id = this.programId;
            int[] maxNameLength = new int[1];
            GLES20.glGetProgramiv(id, 35722, maxNameLength, 0);
            int nameLength = maxNameLength[0];
            // The queried maximum name length sizes the buffer, and the name is cut at its first
            // zero byte, so trailing padding is dropped.
            byte[] nameBytes = new byte[nameLength];
            GLES20.glGetActiveAttrib(id, i, nameLength, new int[1], 0, new int[1], 0, new int[1], 0, nameBytes, 0);
            String name = new String(nameBytes, 0, findNullTerminator(nameBytes));
            // Each record keeps the name, the active index and the location from
            // glGetAttribLocation, which need not equal the index.
            a_2 attribute = new a_2(name, i, GLES20.glGetAttribLocation(id, name));
            ((a_2[]) ((a_2[]) this.attributes))[i] = attribute;
            ((Map) this.attributeByName).put(name, attribute);
        }
        this.uniformByName = new HashMap();
        int[] uniformCount = new int[1];
        // 35718 = GL_ACTIVE_UNIFORMS
        GLES20.glGetProgramiv(this.programId, 35718, uniformCount, 0);
        this.uniforms = new h_2[uniformCount[0]];
        for (int i = 0; i < uniformCount[0]; i++) {
            int id = this.programId;
            int[] maxNameLength = new int[1];
            GLES20.glGetProgramiv(id, 35719, maxNameLength, 0);
            int[] uniformType = new int[1];
            int nameLength = maxNameLength[0];
            byte[] nameBytes = new byte[nameLength];
            GLES20.glGetActiveUniform(id, i, nameLength, new int[1], 0, new int[1], 0, uniformType, 0, nameBytes, 0);
            String name = new String(nameBytes, 0, findNullTerminator(nameBytes));
            int location = GLES20.glGetUniformLocation(id, name);
            int type = uniformType[0];
            // Each uniform record gets its name, location, GL type and a fresh 16-float array, and
            // is stored both at its active index and under its name.
            h_2 uniform = new h_2(0);
            uniform.package__2 = name;
            uniform.do_ = location;
            uniform.final_ = type;
            uniform.private_ = new float[16];
            ((h_2[]) ((h_2[]) this.uniforms))[i] = uniform;
            ((Map) this.uniformByName).put(name, uniform);
        }
        b.for_();
    }
}
