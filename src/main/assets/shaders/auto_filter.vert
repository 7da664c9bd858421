attribute vec4 position;
attribute vec4 inputTextureCoordinate;
uniform vec2 singleStepOffset;
varying vec2 textureCoordinate;
varying vec2 leftCoordinate;
varying vec2 rightCoordinate;
varying vec2 topCoordinate;
varying vec2 bottomCoordinate;

void main() {
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
    leftCoordinate = textureCoordinate - vec2(singleStepOffset.x, 0.0);
    rightCoordinate = textureCoordinate + vec2(singleStepOffset.x, 0.0);
    topCoordinate = textureCoordinate - vec2(0.0, singleStepOffset.y);
    bottomCoordinate = textureCoordinate + vec2(0.0, singleStepOffset.y);
}
